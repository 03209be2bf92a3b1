package androidx.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Replacement for WorkManager's ContentUriTriggers, which is not served here and whose members
 * CompatUtils reaches from outside the package: a set of triggers, each a Uri and whether its
 * descendants trigger too.
 */
public final class ContentUriTriggers {

	public final Set<Trigger> mTriggers = new HashSet<Trigger>();

	public static final class Trigger {
		public final Uri mUri;
		public final boolean mTriggerForDescendants;

		public Trigger(Uri uri, boolean triggerForDescendants) {
			mUri = uri;
			mTriggerForDescendants = triggerForDescendants;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Trigger)) return false;
			Trigger other = (Trigger) o;
			return mTriggerForDescendants == other.mTriggerForDescendants && mUri.equals(other.mUri);
		}

		@Override
		public int hashCode() {
			return 31 * mUri.hashCode() + (mTriggerForDescendants ? 1 : 0);
		}
	}
}
