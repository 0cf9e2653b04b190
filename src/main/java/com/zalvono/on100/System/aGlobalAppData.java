package com.zalvono.on100.System;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Application subclass holding process-wide state; IsLogin is static, so it is false again after
 * every process restart.
 */
public class aGlobalAppData extends Application {
    public static boolean IsLogin = false;
    @Override
    public void onCreate() {
        // Starts the Mobile Ads SDK once per process, before any banner asks for an ad.
        MobileAds.initialize(getApplicationContext());
        super.onCreate();
    }
    /**
     * Loads a banner with a default request; the listener only logs each ad event.
     */
    public void SetAds(AdView _view){
        AdRequest adRequest = new AdRequest.Builder().build();
        _view.loadAd(adRequest);
        _view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("DevDebug", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("DevDebug", adError.toString());

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i("DevDebug", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.i("DevDebug", "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

                Log.i("DevDebug", "onAdClosed");
            }
        });
    }
}
