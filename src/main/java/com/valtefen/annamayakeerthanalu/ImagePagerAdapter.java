/*
 * PagerAdapter over a prebuilt list of ImageViews, where each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed.
 */
package com.valtefen.annamayakeerthanalu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

	final DetailActivity activity;
	ImageView currentView;
	private List views;

	public ImagePagerAdapter(DetailActivity activity, List list) {
		this.activity = activity;
		this.views = list;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view as the page key.
		return view == object;
	}
    
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// currentView holds the most recently instantiated page, which is not necessarily the one
		// on screen.
		currentView = (ImageView) views.get(position);
		
		container.addView(currentView); 
		return currentView;  
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position)); 
	}
}
