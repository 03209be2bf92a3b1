package b.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, which no registry serves here; ads are not rebuilt.
 * No network: loading makes it loaded at once, and showing a loaded ad closes it at once, as if the
 * user closed it, and tells the listener so.
 */
public class l {

	private boolean loaded;
	private c listener;

	public l(Context context) {
	}

	/** Sets the ad unit id. */
	public void d(String adUnitId) {
	}

	/** Loads an ad. */
	public void b(e request) {
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	public boolean isLoaded() {
		return a();
	}

	/** Sets the listener. */
	public void c(c adListener) {
		listener = adListener;
	}

	/** Shows the loaded ad, which closes at once. */
	public void f() {
		if (!loaded) return;
		loaded = false;
		if (listener != null) listener.onAdClosed();
	}

	public void show() {
		f();
	}
}
