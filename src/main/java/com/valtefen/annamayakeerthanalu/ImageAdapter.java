/*
 * Adapter that fills a grid with images Picasso loads from the app's assets folder. The
 * three-argument constructor stores the path list in static fields, so every ImageAdapter instance
 * shares it, and an adapter built with the one-argument constructor uses whichever list was set
 * last. getView reuses recycled cells through ImageViewHolder and sizes each image from the
 * container width.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class ImageAdapter extends BaseAdapter {
	Context context;
	/**
	 * items and paths are given the same list, so getCount and getPath always refer to the same
	 * entries.
	 */
	static ArrayList items= new ArrayList();
	static ArrayList paths = new ArrayList();
	LayoutInflater inflater;
	
	int containerWidth;
	final int imageSize = 110;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public ImageAdapter(Context context, ArrayList imagePathsList, int containerWidth) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		paths = imagePathsList;
		items = imagePathsList;
		this.containerWidth = containerWidth;
	}

	
	// helper method to get path
	public String getPath(int position) {
		// Throws IndexOutOfBoundsException for positions outside 0..size-1, and the cast requires
		// the list to hold Strings.
		return (String) paths.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		// no recycled view to reuse
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, null);
			// Initialize the view holder
			holder = new ImageViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.roundedImageView);
			// Set the view holder for future use
			convertView.setTag(holder);
		} else {
			// Avoid unneccessary calls to findViewById() on each row, which is expensive!
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Get relevant image path
		String path = (String) paths.get(position);
		
			// The size comes from integer division: for containerWidth 300 the image is resized to
			// 100 x 150 px and center-cropped, and mask_3 shows until loading finishes.
			com.squareup.picasso.Picasso.with(context).load("file:///android_asset/" + path).resize(containerWidth/3,containerWidth/2 ).centerCrop().placeholder(R.drawable.mask_3).into(holder.imageView);
			return convertView;
	}

	
}
