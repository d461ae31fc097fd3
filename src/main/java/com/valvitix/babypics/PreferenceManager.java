/*
 * Keeps the app's preference store in static fields, opened when the Application is created, so
 * the static getters and setters work once the process has started; each setter writes one string
 * key and commits at once.
 */
package com.valvitix.babypics;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {

	static SharedPreferences.Editor editor;
	static SharedPreferences prefs;

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences("BabyPics01", MODE_PRIVATE);
		editor = prefs.edit();
		editor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public static String getStoredPackageName() {
		// Returns an empty string when no package name has been stored yet.
		return prefs.getString("PackageName", "");
	}

	public static void setStoredPackageName(String s) {
		editor.putString("PackageName", s);
		editor.commit();
	}

	public static void setSelectedImage(String s) {
		editor.putString("IsSelectedImage", s);
		editor.commit();
	}

}
