/*
 * Ad callbacks for the interstitial shown by Slokas.exitToMain. When the ad closes or fails to
 * load, both callbacks open MainActivity and finish Slokas.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * exitToMain attaches this listener only after calling show(), so it covers the loaded-ad path.
 */
class SlokaAdListener extends AdListener {
	final Slokas activity;

	SlokaAdListener(Slokas activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
