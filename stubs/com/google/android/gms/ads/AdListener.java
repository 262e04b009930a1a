// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

/**
 * Ad events; the stand-in never reports any, since it loads no ad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
