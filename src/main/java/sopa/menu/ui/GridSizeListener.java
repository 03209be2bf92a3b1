package sopa.menu.ui;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Saves the chosen grid size under "gridsize", where the menu and the board read it.
 */
public class GridSizeListener extends OptionListener {

	public GridSizeListener(Activity activity, SharedPreferences prefs) {
		super(prefs, "gridsize");
	}
}
