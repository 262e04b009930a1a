// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

/**
 * Banner sizes in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
