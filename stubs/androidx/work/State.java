package androidx.work;

/** Replacement for WorkManager's work State, which is not served here: the constants CompatUtils names. */
public enum State {
	ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
