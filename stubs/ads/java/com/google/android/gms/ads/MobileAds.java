// Stand-in for com.google.android.gms.ads.MobileAds (com.google.android.gms:play-services-ads,
// not served here). No ad service is reached, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
