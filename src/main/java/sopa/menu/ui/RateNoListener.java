package sopa.menu.ui;

import android.app.Dialog;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Rating prompt's "no thanks": saves "dontshowagain9" so the prompt never shows again, and closes
 * the dialog.
 */
public class RateNoListener implements OnClickListener {

	public Editor editor;
	public Dialog dialog;

	public RateNoListener(Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		editor.putBoolean("dontshowagain9", true);
		editor.commit();
		dialog.dismiss();
	}
}
