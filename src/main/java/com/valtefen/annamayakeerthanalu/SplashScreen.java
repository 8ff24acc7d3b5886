/*
 * Splash activity that shows a tinted progress bar while an interstitial ad loads.
 * SplashAdListener drives navigation: a loaded ad is shown, and closing it or a load failure opens
 * MainActivity, after a 3 s delay in the failure case. Back is ignored, so the user waits for that
 * outcome.
 */
package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {

	AdRequest adRequest;
	private InterstitialAd interstitialAd;
	ProgressBar progressBar;
	RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		
		progressBar = (ProgressBar)findViewById(R.id.pb);
		
		rootLayout = (RelativeLayout) findViewById(R.id.rl);
		
		// change color of progress bar
		int color = getResources().getColor(R.color.wallet_holo_blue_light);
		// SRC_IN paints the spinner's opaque pixels in the chosen color and keeps its shape.
		progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

		// Interstitial ad
		adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
		interstitialAd.loadAd(adRequest);
		
		
		
		progressBar.setVisibility(View.VISIBLE);
		rootLayout.setVisibility(View.VISIBLE);

		// Interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

		
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new SplashAdListener(this));
	}

	/**
	 * Called from SplashAdListener.onAdLoaded(). Does nothing when interstitialAd.isLoaded() is
	 * false.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Disable back button
	}
}
