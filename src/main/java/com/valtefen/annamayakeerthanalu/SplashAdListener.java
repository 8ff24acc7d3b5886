package com.valtefen.annamayakeerthanalu;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
	final SplashScreen screen;

	SplashAdListener(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onAdClosed() {
		screen.progressBar.setVisibility(View.GONE);
		screen.rootLayout.setVisibility(View.GONE);
		
		screen.startActivity(new Intent(screen, MainActivity.class));
		screen.finish();
		super.onAdClosed();
	}

	/**
	 * Waits 3 s on a separate thread before opening MainActivity, while onAdClosed() opens it at once.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		screen.progressBar.setVisibility(View.GONE);
		screen.rootLayout.setVisibility(View.GONE);
		
		new SplashDelayThread(this).start();
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLoaded() {
		// Shows interstitialAd only when interstitialAd.isLoaded() is true.
		screen.showInterstitial();
	}
}
