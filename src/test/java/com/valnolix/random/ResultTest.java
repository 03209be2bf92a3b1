/*
 * Builds the result activity from size, word-count and seconds extras, checks the scores it shows,
 * then follows its share button into the records screen to see which total each grid size keeps.
 * Records persist across activities within a test, so the order of the shares in the records test
 * matters.
 */
package com.valnolix.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screen and the records it shares. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/**
	 * Building the activity with this intent means getIntent() carries SIZE, PALABRAS and SEGUNDOS
	 * when the activity is set up.
	 */
	private static ResulActivity result(int size, int words, int seconds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResulActivity.class)
				.putExtra("SIZE", size).putExtra("PALABRAS", words).putExtra("SEGUNDOS", seconds);
		return Robolectric.buildActivity(ResulActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Share on a result, then the records screen it opens. */
	private static String share(ResulActivity result) {
		// Sharing starts GamesActivity and finishes the result; the records screen is then built
		// from that same intent.
		result.findViewById(R.id.buttonCompartir).performClick();
		Intent shared = shadowOf(result).getNextStartedActivity();
		assertEquals(GamesActivity.class.getName(), shared.getComponent().getClassName());
		assertTrue(result.isFinishing());
		return recordsShownBy(Robolectric.buildActivity(GamesActivity.class, shared).setup().get());
	}

	private static String recordsShownBy(Activity activity) {
		// The records text is the first child of the content view.
		return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void resultShowsTheScoresAndBackClosesIt() {
		ResulActivity result = result(10, 12, 57);
		assertEquals("¡Felicidades!", text(result, R.id.txt_dificultad));
		assertEquals("10X10", text(result, R.id.txt_size));
		assertEquals("Palabras : 12", text(result, R.id.txt_palabras));
		// 57 seconds is shown as 00m:57s.
		assertEquals("T = 00m:57s", text(result, R.id.txt_tiempo));
		assertEquals("SCORE : 14400", text(result, R.id.txt_puntos));
		assertEquals("BONUS : 4770", text(result, R.id.txt_bonus));
		// The total is the score plus the bonus: 14400 + 4770 = 19170.
		assertEquals("TOTAL : 19170", text(result, R.id.txt_total));
		result.findViewById(R.id.buttonBack).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareKeepsTheBestTotalForEachSize() {
		// Before anything has been shared, the records screen shows a placeholder instead of any
		// records.
		assertEquals("Aún no hay récords", recordsShownBy(Robolectric.setupActivity(ActivityShowRecs.class)));
		assertEquals("10X10 : 19170\n", share(result(10, 12, 57)));
		// 4X4 is listed before 10X10 even though it was shared later.
		assertEquals("4X4 : 70\n10X10 : 19170\n", share(result(4, 2, 600)));
		// A second 10X10 share leaves 19170 in place, so the listing does not change.
		assertEquals("4X4 : 70\n10X10 : 19170\n", share(result(10, 5, 30)));
		assertEquals("4X4 : 70\n10X10 : 19170\n", recordsShownBy(Robolectric.setupActivity(ActivityShowRecs.class)));
	}
}
