// Stand-in for com.google.android.gms.ads.LoadAdError (com.google.android.gms:play-services-ads,
// not served here). The stand-in AdView never fails to load, so none is ever made; the app only
// logs its toString.
package com.google.android.gms.ads;

/**
 * Has none of the real class's code, message or domain getters.
 */
public class LoadAdError {
}
