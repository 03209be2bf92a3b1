package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad request, which no registry serves here; ads are not rebuilt.
 * It carries nothing: the stand-in interstitial only needs to be handed one.
 */
public class e {

	/** Stand-in for the request's builder. */
	public static class a_2 {
		public e a() {
			return new e();
		}
	}
}
