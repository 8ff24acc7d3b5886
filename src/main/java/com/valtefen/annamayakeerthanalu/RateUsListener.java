/*
 * A dialog click handler that ignores which dialog and button fired it and starts an ACTION_VIEW
 * intent through the MainActivity it was given.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateUsListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RateUsListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Opens this package's store page.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
	}
}
