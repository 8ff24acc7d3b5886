// Stand-in for the ad service's banner view: no ad network is reached, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the library's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for a banner; with no ad network nothing is ever shown. */
	public void loadAd(AdRequest request) {
	}
}
