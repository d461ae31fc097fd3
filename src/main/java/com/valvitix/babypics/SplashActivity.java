package com.valvitix.babypics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {

	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		/*
		 * READ PACKAGE NAME AND ADD TO
		 * SHARED PREFERENCE
		 */
		PreferenceManager.setStoredPackageName(getApplicationContext().getPackageName());
		// Resets the selection to "0" on every launch.
		PreferenceManager.setSelectedImage("0");

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener is set after loadAd, so it depends on the load finishing later; the ad
		// shows as soon as it loads, even over the next screen.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitialIfLoaded();
			}
		});
		Runnable sleepThread = new Runnable() 
		{

			@Override
			public void run()
			{
				// Fixed 5-second splash on a worker thread. The next activity starts only if this
				// one has not been left meanwhile; the splash then finishes.
				SystemClock.sleep(5000L);
				if (!isFinishing()) {
					startActivity(new Intent(getApplicationContext(),
							GridActivity1.class));
					finish();
				}
			}
		};
		new Thread(sleepThread).start();

	}

	private void showInterstitialIfLoaded() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
