/*
 * Ad callbacks for GridActivity's interstitial. Whether the ad is closed or fails to load, both
 * callbacks open DetailActivity and finish the grid, so the user moves on either way.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class GridAdListener extends AdListener {
	final GridActivity activity;

	GridAdListener(GridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent detailIntent = new Intent(activity.getApplicationContext(), DetailActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Intent detailIntent = new Intent(activity.getApplicationContext(), DetailActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
}
