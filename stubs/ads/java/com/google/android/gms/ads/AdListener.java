// Stand-in for com.google.android.gms.ads.AdListener (com.google.android.gms:play-services-ads,
// not served here). The events aGlobalAppData.SetAds overrides; each does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
