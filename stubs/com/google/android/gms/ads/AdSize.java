// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

/**
 * The banner sizes AdsUtility asks for; the stand-in's empty banner has no size of its own.
 */
public final class AdSize {
    /**
     * The library's BANNER is 320x50; these sizes hold no dimensions.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
