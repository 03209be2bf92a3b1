package sopa.menu.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Rating prompt's "later": closes the dialog, which comes back on the next launch.
 */
public class RateLaterListener implements OnClickListener {

	public Dialog dialog;

	public RateLaterListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
