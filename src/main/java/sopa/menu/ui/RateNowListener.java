package sopa.menu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Rating prompt's "rate now": opens the app's page in the app store and closes the dialog.
 */
public class RateNowListener implements OnClickListener {

	public Activity activity;
	public Dialog dialog;

	public RateNowListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		dialog.dismiss();
	}
}
