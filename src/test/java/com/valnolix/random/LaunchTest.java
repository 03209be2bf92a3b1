/*
 * Resolves the package's launcher activity through the package manager and starts it with the
 * launcher intent. It reads the two tab labels, the current tab, and the text of every TextView in
 * the first tab in layout order. These are printed, then checked against the expected Spanish
 * labels and theme list.
 */
package com.valnolix.random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would and prints what its first screen shows (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensMenuWithPlayAndOptionsTabsAndThemes() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.valnolix.random");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one activity must answer the launcher intent. Its class is loaded by name, so
		// the test follows whatever the manifest declares.
		assertEquals(1, found.size());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
		// setup() takes the activity through creation to a resumed, visible state before the views
		// are read.
		Activity menu = Robolectric.buildActivity(launcher, main).setup().get();

		TabHost tabs = (TabHost) menu.findViewById(R.id.tabhostSopa);
		// The tags tab_test1 and tab_test2 pick out the play and options tabs, and each label is
		// read from the shadow of its tab spec.
		String play = shadowOf(shadowOf(tabs).getSpecByTag("tab_test1")).getIndicatorLabel();
		String options = shadowOf(shadowOf(tabs).getSpecByTag("tab_test2")).getIndicatorLabel();
		List<String> words = new ArrayList<String>();
		collectTexts((ViewGroup) menu.findViewById(R.id.tabviewMenu1), words);
		System.out.println("Tabs: " + play + " | " + options + " (current: " + tabs.getCurrentTabTag() + ")");
		System.out.println("Play tab: " + String.join(", ", words));

		assertEquals("Jugar", play);
		assertEquals("Opciones", options);
		assertEquals("tab_test1", tabs.getCurrentTabTag());
		assertEquals("[Geografía, Historia, Espectáculos, Arte y literatura, Ciencia, Deporte, Ver récords]", words.toString());
	}

	/**
	 * Walks the view tree depth first. Any TextView subclass, buttons included, is taken as text
	 * and not descended into.
	 */
	private static void collectTexts(ViewGroup group, List<String> texts) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) texts.add(((TextView) group.getChildAt(i)).getText().toString());
			else if (group.getChildAt(i) instanceof ViewGroup) collectTexts((ViewGroup) group.getChildAt(i), texts);
		}
	}
}
