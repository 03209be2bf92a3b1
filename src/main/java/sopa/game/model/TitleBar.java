package sopa.game.model;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The board's header: the theme's name and the words to find, drawn in the board's font.
 */
public class TitleBar {

	public String title;
	public String subtitle;
	public Paint paint = new Paint();
	public Typeface typeface;

	public TitleBar(Typeface typeface, String title, String subtitle) {
		this.typeface = typeface;
		this.title = title;
		this.subtitle = subtitle;
	}

	/** Resets the paint to the board's font, anti-aliased; the caller sets colour and size. */
	public void preparePaint() {
		paint.reset();
		paint.setTypeface(typeface);
		paint.setAntiAlias(true);
	}
}
