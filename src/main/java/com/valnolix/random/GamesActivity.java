package com.valnolix.random;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Takes a result's total (PUNTOS) for its board size (SIZE), keeps it when it beats that size's
 * record, and shows the records.
 */
public class GamesActivity extends ActivityShowRecs {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String size = String.valueOf(extras.getInt("SIZE"));
			int total = extras.getInt("PUNTOS");
			SharedPreferences records = getSharedPreferences("records", Context.MODE_PRIVATE);
			if (!records.contains(size) || records.getInt(size, 0) < total)
				records.edit().putInt(size, total).apply();
		}
		super.onCreate(savedInstanceState);
	}
}
