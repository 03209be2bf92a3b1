package com.valnolix.random;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import b.c.b.a.a.c;
import b.c.b.a.a.e;
import b.c.b.a.a.l;

/**
 * The game screen: the SopaView board and the ad container. When the game ends, SopaView either
 * opens the result itself or leaves it in pendingResult and shows the interstitial, whose closing
 * opens it.
 */
public class ActivitySopa extends Activity {

	public boolean finished = false;
	public l interstitial;
	public Intent pendingResult;
	public View adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sopa);
		adContainer = findViewById(R.id.adContainer);

		interstitial = new l(this);
		interstitial.d("ca-app-pub-0000000000000000/0000000000");
		interstitial.c(new c() {
			@Override
			public void onAdClosed() {
				if (pendingResult != null) {
					startActivity(pendingResult);
					finish();
				}
			}
		});
		interstitial.b(new e.a_2().a());
	}

	/** The menu's rule: at least 20 seconds since the last interstitial, or a last time not in the past. */
	public boolean canShowInterstitial() {
		long last = getSharedPreferences("anuncio", Context.MODE_PRIVATE).getLong("fecha_ultimo", RandomsopaActivity.DEFAULT_VALUE);
		long timeDifference = System.currentTimeMillis() - last;
		return timeDifference >= 20 * 1000 || timeDifference <= 0;
	}

	public void onInterstitialShown() {
		SharedPreferences.Editor edit = getSharedPreferences("anuncio", Context.MODE_PRIVATE).edit();
		edit.putLong("fecha_ultimo", System.currentTimeMillis());
		edit.apply();
	}
}
