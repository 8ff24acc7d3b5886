/*
 * A view click handler that builds a plain-text ACTION_SEND intent carrying the app's store link
 * and starts it from the held activity.
 */
package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shares the app's store link as text. Serves both player screens.
 */
class ShareClickListener implements View.OnClickListener {

	final Activity activity;

	ShareClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "let me recommand you this application. https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// createChooser makes the system show the app picker even when the user has set a default
		// target for text sharing.
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}
}
