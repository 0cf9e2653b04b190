// Stand-in for com.google.android.gms.ads.AdRequest (com.google.android.gms:play-services-ads,
// not served here). A default request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
