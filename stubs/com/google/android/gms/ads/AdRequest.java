// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in's request carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
