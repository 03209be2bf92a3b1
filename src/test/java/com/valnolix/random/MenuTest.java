/*
 * Drives the main menu activity under Robolectric and checks what taps and launches leave behind
 * in shared preferences, started intents and shown dialogs. Each call to open() builds a fresh
 * activity, so a later open() reads back whatever an earlier one saved within the same test. The
 * default time zone is forced to Europe/Madrid before each test and restored afterwards, because
 * the cookie dialog appears under that zone but not under America/New_York. noCookieDialog() has
 * to run before open() wherever the cookie dialog would get in the way of the rating or ad checks.
 */
package com.valnolix.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import b.c.b.a.a.e;

/** The main menu: options, theme buttons with the interstitial, the rating prompt and the cookie dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Captured when the test instance is created, so tearDown can put back whatever zone was set
	 * before setUp changed it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private RandomsopaActivity open() {
		return Robolectric.setupActivity(RandomsopaActivity.class);
	}

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * With isFirstRun already false, the menu skips the cookie dialog; otherwise that dialog would
	 * be the latest dialog and break the null checks in launchUntilRatingDialog.
	 */
	private void noCookieDialog() {
		prefs("localPreferences").edit().putBoolean("isFirstRun", false).commit();
	}

	@Test
	public void optionsAreSavedAndShownAgain() {
		RandomsopaActivity menu = open();
		((Spinner) menu.findViewById(R.id.spinnerGridsizes)).setSelection(3);
		((Spinner) menu.findViewById(R.id.spinnerWordDensity)).setSelection(2);
		// Idling the main looper lets the spinners' selection callbacks run, and only then are the
		// values in miPrefer; spinner index 3 is stored as a gridsize of 7.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, prefs("miPrefer").getInt("gridsize", 0));
		assertEquals(2, prefs("miPrefer").getInt("wordsdensity", 0));

		// A second activity restores both spinners from miPrefer, so index 3 reads back as "7 X 7"
		// and density 2 as the hard label.
		RandomsopaActivity again = open();
		Spinner sizes = again.findViewById(R.id.spinnerGridsizes);
		assertEquals("7 X 7", sizes.getSelectedItem().toString());
		assertEquals(getString(R.string.hard), ((Spinner) again.findViewById(R.id.spinnerWordDensity)).getSelectedItem().toString());
	}

	private String getString(int id) {
		return context.getString(id);
	}

	@Test
	public void themeButtonsSaveTheThemeAndOpenTheGame() {
		noCookieDialog();
		RandomsopaActivity menu = open();
		// Buttons and themes pair up by index, so the france button saves "ciencia" and the italy
		// button saves "deporte"; getNextStartedActivity consumes each intent, so every pass
		// checks only that click's intent.
		int[] buttons = { R.id.buttonPlayHistoria, R.id.buttonPlayEspectaculos, R.id.buttonPlayArteYL, R.id.france, R.id.italy };
		String[] themes = { "historia", "espectaculos", "arteyl", "ciencia", "deporte" };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(themes[i], prefs("miPrefer").getString("tema", ""));
			assertEquals(ActivitySopa.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.buttonSeeRecords).performClick();
		assertEquals(ActivityShowRecs.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void geografiaShowsTheAdAtMostEveryTwentySeconds() {
		noCookieDialog();
		RandomsopaActivity menu = open();
		// An ad is already loaded as soon as the menu opens.
		assertTrue(menu.interstitialAd.a());
		long before = System.currentTimeMillis();
		menu.findViewById(R.id.buttonPlayGeografia).performClick();
		assertEquals("geografia", prefs("miPrefer").getString("tema", ""));
		// Showing the interstitial clears its loaded flag, so a false here proves the tap showed
		// it.
		assertFalse("the ad was shown", menu.interstitialAd.a());
		// The time of showing is stored under fecha_ultimo, so it cannot be earlier than the
		// moment taken just before the tap.
		long shownAt = prefs("anuncio").getLong("fecha_ultimo", 0);
		assertTrue(shownAt >= before);
		assertEquals(ActivitySopa.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// a second tap within 20 seconds: no ad, even with one loaded
		menu.interstitialAd.b(new e.a_2().a());
		menu.findViewById(R.id.buttonPlayGeografia).performClick();
		// The ad stays loaded and fecha_ultimo is unchanged, which shows the second tap skipped
		// the ad but still opened the game.
		assertTrue(menu.interstitialAd.a());
		assertEquals(shownAt, prefs("anuncio").getLong("fecha_ultimo", 0));
		assertEquals(ActivitySopa.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	private Dialog launchUntilRatingDialog() {
		noCookieDialog();
		// Launches 1 to 3 show no rating dialog; the fourth open() is the first one that does.
		for (int i = 1; i < 4; i++) {
			open();
			assertNull("launch " + i, ShadowDialog.getLatestDialog());
		}
		open();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	// The dialog's buttons: rate now, later, no thanks
	private void press(Dialog dialog, int button) {
		// Child 0 of the dialog's layout is skipped, so button 0 is child 1 and button 2 is child
		// 3.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(1 + button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void ratingNoThanksStopsThePromptForGood() {
		press(launchUntilRatingDialog(), 2);
		// Resetting ShadowDialog clears the latest dialog, so the null check below concerns only
		// the new launch.
		ShadowDialog.reset();
		open();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(context.getSharedPreferences("apprater", 0).getBoolean("dontshowagain9", false));
	}

	@Test
	public void ratingLaterAsksAgainAndRateNowOpensTheStore() {
		press(launchUntilRatingDialog(), 1);
		ShadowDialog.reset();
		RandomsopaActivity fifth = open();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		press(dialog, 0);
		Intent store = shadowOf(fifth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.valnolix.random", store.getDataString());
	}

	@Test
	public void rateNowWithoutAStoreAppOpensTheStoreWebPage() {
		// With activity checking on, starting an intent that no activity resolves fails, so the
		// market intent cannot start and only the registered https store page can.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valnolix.random"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
		press(launchUntilRatingDialog(), 0);
		assertEquals(web.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void cookieDialogShowsUntilUnderstood() {
		open();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Cookies", shadowOf(alert).getTitle().toString());
		Spanned message = (Spanned) ((TextView) alert.findViewById(android.R.id.message)).getText();
		URLSpan[] links = message.getSpans(0, message.length(), URLSpan.class);
		assertEquals("http://www.google.com/intl/es/policies/privacy/partners/", links[0].getURL());

		// The neutral button dismisses the dialog, and idling lets the dismissal and its saved
		// flag take effect before the menu is opened again.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noCookieDialogOutsideEurope() {
		// Outside the Europe/Madrid zone no dialog is shown, yet isFirstRun is still set to false.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(prefs("localPreferences").getBoolean("isFirstRun", true));
	}
}
