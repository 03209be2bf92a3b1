package androidx.work;

/** Replacement for WorkManager's BackoffPolicy, which is not served here: the constants CompatUtils names. */
public enum BackoffPolicy {
	EXPONENTIAL, LINEAR
}
