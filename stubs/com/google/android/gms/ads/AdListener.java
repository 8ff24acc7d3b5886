// Stand-in for the ad service's listener base: onAdClosed, onAdFailedToLoad and onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
