package com.google.android.gms.ads;

import android.content.Context;

/**
 * STAND-IN for Google Mobile Ads' InterstitialAd. The ads library is not served here, so no ad
 * ever fills: isLoaded() stays false, show() does nothing and the listener is never called, which
 * sends every screen down its no-ad path.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
