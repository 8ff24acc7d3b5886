/*
 * Page-change listener bound to a DetailActivity; all three callbacks are empty, so paging in the
 * viewer triggers no action.
 */
package com.valtefen.annamayakeerthanalu;

import android.support.v4.view.ViewPager;

class DetailPageListener implements ViewPager.OnPageChangeListener{
	final DetailActivity activity;
	
	DetailPageListener(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int i) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		
	}
}
