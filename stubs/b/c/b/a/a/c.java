package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener, which no registry serves here; ads are not rebuilt.
 */
public abstract class c {
	/** Called when the user closes the interstitial. */
	public void onAdClosed() {
	}
}
