// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad that never loads, so its listener never hears onAdLoaded and show() is never
 * reached.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * The library loads an ad, then calls onAdLoaded; this never does.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
