package androidx.work;

/** Replacement for WorkManager's NetworkType, which is not served here: the constants CompatUtils names. */
public enum NetworkType {
	NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED
}
