package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * This screen is left only through SplashAdListener, because back is disabled.
 */
public class SplashScreen extends Activity {

	b_2 adRequest;
	private f_2 interstitialAd;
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
		progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

		// Interstitial ad
		adRequest = new d_2().a();
		interstitialAd = new f_2(this);
		interstitialAd.a(getResources().getString(R.string.interstial_ad_unit_id));
		interstitialAd.a(adRequest);
		
		
		
		progressBar.setVisibility(View.VISIBLE);
		rootLayout.setVisibility(View.VISIBLE);

		// Interstitial
		interstitialAd = new f_2(this);
		// interstitialAd now holds a second object that reuses the same adRequest. Only this one
		// gets SplashAdListener and is used by showInterstitial.
		interstitialAd.a(getResources().getString(R.string.interstial_ad_unit_id));

		
		interstitialAd.a(adRequest);

		interstitialAd.a(new SplashAdListener(this));
	}

	/**
	 * Called from SplashAdListener.b(). Does nothing when interstitialAd.a() is false.
	 */
	public void showInterstitial() {
		if (interstitialAd.a()) {
			interstitialAd.b();
		}
	}

	@Override
	public void onBackPressed() {
		// Disable back button
	}
}
