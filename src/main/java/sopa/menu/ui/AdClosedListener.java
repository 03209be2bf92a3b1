/*
 * Keeps the activity it was built with, and when the ad closes starts ActivitySopa from it with an
 * explicit intent. The calling activity is not finished.
 */
package sopa.menu.ui;

import android.app.Activity;
import android.content.Intent;

import b.c.b.a.a.c;
import com.valnolix.random.ActivitySopa;

/**
 * Opens the game when the menu's interstitial closes.
 */
public class AdClosedListener extends c {

	public Activity activity;

	public AdClosedListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity, ActivitySopa.class));
	}
}
