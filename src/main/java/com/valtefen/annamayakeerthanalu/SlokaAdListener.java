package com.valtefen.annamayakeerthanalu;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Both callbacks open MainActivity and finish Slokas, so leaving through exitToMain always ends
 * there.
 */
class SlokaAdListener extends a_2 {
	final Slokas activity;

	SlokaAdListener(Slokas activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Intent detailIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
	
	@Override
	public void a(int i) {
		Intent detailIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
}
