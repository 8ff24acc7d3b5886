/*
 * Grid tap handler that records the tapped position in AppState.selectedIndex and then asks
 * GridActivity to show its interstitial.
 */
package com.valtefen.annamayakeerthanalu;

import android.view.View;
import android.widget.AdapterView;

/**
 * item click listener for image list
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final GridActivity activity;

	GridItemClickListener(GridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Set before showInterstitial, so the index is in place before any ad callback opens
		// DetailActivity.
		AppState.selectedIndex = position;
		activity.showInterstitial();
		
	}
}
