/*
 * Each time the spinner's selection changes, the chosen OptionItem's value is saved as an int
 * under key. Subclasses only fix the key.
 */
package sopa.menu.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * A spinner of OptionItems that saves the chosen item's value under its key.
 */
public class OptionListener implements OnItemSelectedListener {

	public SharedPreferences prefs;
	public String key;

	public OptionListener(SharedPreferences prefs, String key) {
		this.prefs = prefs;
		this.key = key;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs an adapter that holds OptionItems. apply() writes asynchronously.
		OptionItem item = (OptionItem) parent.getItemAtPosition(position);
		prefs.edit().putInt(key, item.value).apply();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
