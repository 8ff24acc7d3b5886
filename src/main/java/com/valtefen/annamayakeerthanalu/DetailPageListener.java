package com.valtefen.annamayakeerthanalu;

import android.support.v4.view.cv;

/**
 * All three callbacks do nothing. The stored activity is never used.
 */
class DetailPageListener implements cv{
	final DetailActivity activity;
	
	DetailPageListener(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(int i) {
		
	}
	
	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void b(int i) {
		
	}
}
