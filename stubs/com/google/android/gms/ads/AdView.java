// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner frame that stays empty, and so takes no room: loadAd fetches nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * The library fetches and shows a banner; this fetches nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
