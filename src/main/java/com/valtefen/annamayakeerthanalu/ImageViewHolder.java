/*
 * Caches a grid cell's ImageView, which ImageAdapter stores as the view tag.
 */
package com.valtefen.annamayakeerthanalu;

import android.widget.ImageView;

class ImageViewHolder {
	final ImageAdapter adapter;
	ImageView imageView;
	
	ImageViewHolder(ImageAdapter adapter){
		this.adapter = adapter;
	}
}
