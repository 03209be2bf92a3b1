/*
 * Robolectric tests of CompatUtils helpers. They cover class-and-hash formatting, the word-list
 * builders, decoding of serialized content-URI triggers, the int codes for WorkManager enums,
 * cursor column lookup, and reaching Notification extras and a Factory2 through fields. Where a
 * helper rejects out-of-range input, the test checks the exception it throws.
 */
package app.compat;

import static org.junit.Assert.*;

import android.app.Notification;
import android.content.Context;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers.Trigger;
import androidx.work.NetworkType;
import androidx.work.State;

import app.words.list.WordList;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

	@Test
	public void appendClassAndHashUsesOuterNameForAnonymousAndNullForNull() {
		Object o = new Object() {};
		StringBuilder sb = new StringBuilder();
		CompatUtils.appendClassAndHash(o, sb);
		// The anonymous class prints as CompatUtilsTest$1, then '{' and the identity hash in hex,
		// with no closing brace.
		assertEquals("CompatUtilsTest$1{" + Integer.toHexString(System.identityHashCode(o)), sb.toString());
		// The builder is emptied first, so "null" is checked on its own.
		CompatUtils.appendClassAndHash(null, sb.delete(0, sb.length()));
		assertEquals("null", sb.toString());
	}

	/**
	 * Checks that the full list is duplicate-free, has exactly size words and holds every helper
	 * word plus the given first and last words. It also checks that the sampled part is non-empty,
	 * has no repeats, is under half the full size and is drawn from the full list.
	 */
	private static void checkWords(WordList full, WordList part, List<String> helper, String first, String last, int size) {
		Set<String> distinct = new HashSet<String>(full.words);
		assertEquals(distinct.size(), full.words.size());
		assertEquals(size, full.words.size());
		assertTrue(distinct.containsAll(helper) && distinct.contains(first) && distinct.contains(last));
		assertEquals(new HashSet<String>(part.words).size(), part.words.size());
		assertTrue(!part.words.isEmpty() && part.words.size() < full.words.size() / 2);
		assertTrue(distinct.containsAll(part.words));
	}

	@Test
	public void wordListsHoldEveryWordOnceOrAShorterSampleWithoutRepeats() {
		List<String> pt = new ArrayList<String>(), fr = new ArrayList<String>();
		// With a multiplier of 1 each helper appends its whole list, 45 Portuguese and 55 French
		// words, and all of them must be in the built list.
		CompatUtils.addPortugueseWords(pt, 1);
		CompatUtils.addFrenchWords(fr, 1);
		assertEquals(45, pt.size());
		assertEquals(55, fr.size());
		checkWords(CompatUtils.buildPortugueseWordList(1), CompatUtils.buildPortugueseWordList(3), pt, "para", "general", 469);
		checkWords(CompatUtils.buildFrenchWordList(1), CompatUtils.buildFrenchWordList(3), fr, "pour", "faudra", 454);
		// English is given an empty helper list, so only its size, its two end words and its
		// sample are checked.
		checkWords(CompatUtils.buildEnglishWordList(1), CompatUtils.buildEnglishWordList(3), pt.subList(0, 0), "that", "afraid", 399);
	}

	@Test
	public void parseContentUriTriggersReadsCountThenUriAndFlag() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// The byte layout is an int count, then for each trigger a UTF URI followed by a boolean
		// flag.
		out.writeInt(2);
		out.writeUTF("content://a/one");
		out.writeBoolean(true);
		out.writeUTF("content://b/two");
		out.writeBoolean(false);
		out.close();
		Trigger one = new Trigger(Uri.parse("content://a/one"), true);
		byte[] all = bytes.toByteArray();
		assertEquals(new HashSet<Trigger>(Arrays.asList(one, new Trigger(Uri.parse("content://b/two"), false))),
				CompatUtils.parseContentUriTriggers(all).mTriggers);
		// Dropping the last 4 bytes cuts into the second entry. The parse keeps only the first
		// trigger instead of throwing.
		assertEquals(Collections.singleton(one), CompatUtils.parseContentUriTriggers(Arrays.copyOf(all, all.length - 4)).mTriggers);
		// Null bytes give an empty trigger set.
		assertTrue(CompatUtils.parseContentUriTriggers(null).mTriggers.isEmpty());
	}

	@Test
	public void intCodesMapBothWaysAndRejectOutOfRange() {
		// The backoff codes are 0 for EXPONENTIAL and 1 for LINEAR. Network type and work state
		// map to and from their ordinals.
		assertEquals(BackoffPolicy.EXPONENTIAL, CompatUtils.backoffPolicyFromInt(0));
		assertEquals(BackoffPolicy.LINEAR, CompatUtils.backoffPolicyFromInt(1));
		for (NetworkType t : NetworkType.values())
			assertEquals(t, CompatUtils.networkTypeFromInt(t.ordinal()));
		for (State s : State.values()) {
			assertEquals(s.ordinal(), CompatUtils.workStateToInt(s));
			assertEquals(s, CompatUtils.workStateFromInt(s.ordinal()));
		}
		assertThrows(IllegalArgumentException.class, () -> CompatUtils.backoffPolicyFromInt(2));
		// 5 and -1 fall outside the NetworkType ordinals that the loop above covers, and 6 falls
		// outside the State ordinals.
		assertThrows(IllegalArgumentException.class, () -> CompatUtils.networkTypeFromInt(5));
		assertThrows(IllegalArgumentException.class, () -> CompatUtils.networkTypeFromInt(-1));
		assertThrows(IllegalArgumentException.class, () -> CompatUtils.workStateFromInt(6));
	}

	@Test
	public void getColumnIndexCompatFallsBackToBacktickedName() {
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "`name`" });
		// No column is named plain "name", so the lookup falls back to "`name`" at index 1. "_id"
		// is found directly, and a name missing in both forms throws.
		assertEquals(1, CompatUtils.getColumnIndexCompat(cursor, "name"));
		assertEquals(0, CompatUtils.getColumnIndexCompat(cursor, "_id"));
		assertThrows(IllegalArgumentException.class, () -> CompatUtils.getColumnIndexCompat(cursor, "absent"));
	}

	@Test
	public void notificationExtrasAndFactory2AreReachedThroughFields() {
		Notification n = new Notification();
		n.extras.putString("key", "value");
		// assertSame shows the returned Bundle is the notification's own object, not a copy.
		assertSame(n.extras, CompatUtils.getNotificationExtras(n));

		Context app = RuntimeEnvironment.getApplication();
		// cloneInContext gives a new inflater, so the factory is set on it and not on the one that
		// from(app) returns.
		LayoutInflater inflater = LayoutInflater.from(app).cloneInContext(app);
		LayoutInflater.Factory2 factory = new LayoutInflater.Factory2() {
			public View onCreateView(View parent, String name, Context c, AttributeSet a) { return null; }
			public View onCreateView(String name, Context c, AttributeSet a) { return null; }
		};
		CompatUtils.forceSetFactory2(inflater, factory);
		assertSame(factory, inflater.getFactory2());
	}
}
