/*
 * Loads AdMob ads through the Google Mobile Ads SDK and checks network state. The two banner
 * methods each build a new AdView of a fixed size, start its load and append it to the given
 * LinearLayout. InterstitialAdmob creates the shared static interstitial, attaches a listener that
 * shows it as soon as it finishes loading, then starts the load through requestNewInterstitial.
 * requestNewInterstitial and showIntestitialAds both dereference mInterstitialAd, so
 * InterstitialAdmob must have run before either is called.
 */
package com.ixlarel.unitconverter.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtility {
    private static String admBanner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String Interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * Static, so each call to InterstitialAdmob replaces the instance every caller sees.
     */
    public static InterstitialAd mInterstitialAd;

    public static boolean isOnline(Context context) {
        ConnectivityManager
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void admobBannerCall(Activity context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(admBanner);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }

    /**
     * Same steps as admobBannerCall with the same unit id, but with the 300x250 MEDIUM_RECTANGLE
     * size.
     */
    public static void admobBannerLargCall(Activity context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(admBanner);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }

    public static void InterstitialAdmob(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Interstitial);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing from onAdLoaded makes the interstitial appear as soon as the load
                // completes, with no separate show call.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }
        });
        requestNewInterstitial();
    }

    protected static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void showIntestitialAds() {
        // Replaces the listener set in InterstitialAdmob and neither loads nor shows anything
        // itself; an ad appears only when a load on this instance later completes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }
}
