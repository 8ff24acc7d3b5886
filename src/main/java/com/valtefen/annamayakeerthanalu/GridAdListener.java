package com.valtefen.annamayakeerthanalu;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Both callbacks open DetailActivity and finish the grid, so either one leads to the detail
 * screen.
 */
class GridAdListener extends a_2 {
	final GridActivity activity;

	GridAdListener(GridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Intent detailIntent = new Intent(activity.getApplicationContext(), DetailActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
	
	@Override
	public void a(int i) {
		Intent detailIntent = new Intent(activity.getApplicationContext(), DetailActivity.class);
		activity.startActivity(detailIntent);
		activity.finish();
	}
}
