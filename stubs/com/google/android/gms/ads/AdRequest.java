package com.google.android.gms.ads;

/**
 * STAND-IN for Google Mobile Ads' AdRequest. The ads library is not served here and no ad is
 * ever fetched, so a request carries nothing.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
