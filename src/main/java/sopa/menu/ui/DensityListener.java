package sopa.menu.ui;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Saves the chosen word density under "wordsdensity", where the menu and the board read it.
 */
public class DensityListener extends OptionListener {

	public DensityListener(Activity activity, SharedPreferences prefs) {
		super(prefs, "wordsdensity");
	}
}
