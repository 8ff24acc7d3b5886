package com.valtefen.annamayakeerthanalu;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.a_2;

class SplashAdListener extends a_2 {
	final SplashScreen screen;

	SplashAdListener(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a() {
		screen.progressBar.setVisibility(View.GONE);
		screen.rootLayout.setVisibility(View.GONE);
		
		screen.startActivity(new Intent(screen, MainActivity.class));
		screen.finish();
		super.a();
	}

	/**
	 * Waits 3 s on a separate thread before opening MainActivity, while a() opens it at once.
	 */
	@Override
	public void a(int i) {
		screen.progressBar.setVisibility(View.GONE);
		screen.rootLayout.setVisibility(View.GONE);
		
		new SplashDelayThread(this).start();
		super.a(i);
	}

	@Override
	public void b() {
		// Shows interstitialAd only when interstitialAd.a() is true.
		screen.showInterstitial();
	}
}
