package com.google.android.gms.ads;

/**
 * STAND-IN for Google Mobile Ads' AdListener. The ads library is not served here; since no ad
 * ever fills, nothing calls these methods.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
