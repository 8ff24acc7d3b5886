// Stand-in for the ad service's interstitial ad. No ad network is reached, so a load never fills:
// it reports the failure to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	/**
	 * Ignores the context, unlike the library's InterstitialAd, which loads ads with it.
	 */
	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Loads an ad. The listener is read when the report runs, so one set after the load hears it. */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded: never, with no ad network. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad; there is none. */
	public void show() {
	}
}
