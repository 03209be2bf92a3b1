/*
 * Reads the "records" preferences, where each key is a board size written as text and its value
 * the best total, and shows one line per stored size in a padded TextView, or the no_records
 * string when none is stored.
 */
package com.valnolix.random;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Lists the records: the best total for each board size that has one.
 */
public class ActivityShowRecs extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences records = getSharedPreferences("records", Context.MODE_PRIVATE);
		StringBuilder lines = new StringBuilder();
		// Only sizes 4 to 20 are looked up, so a record stored under any other size is never
		// listed.
		for (int size = 4; size <= 20; size++) {
			if (records.contains(String.valueOf(size)))
				lines.append(size + "X" + size + " : " + records.getInt(String.valueOf(size), 0) + "\n");
		}
		TextView list = new TextView(this);
		list.setPadding(16, 16, 16, 16);
		list.setTextSize(20);
		list.setText(lines.length() > 0 ? lines.toString() : getString(R.string.no_records));
		setContentView(list);
	}
}
