/*
 * Background thread that waits 3000 ms, then opens MainActivity and finishes the splash screen; an
 * interrupt during the wait skips navigation.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.Intent;

class SplashDelayThread extends Thread {
	final SplashAdListener adListener;

	SplashDelayThread(SplashAdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public void run() {
		try {
			sleep(3000);
			adListener.screen.startActivity(new Intent(adListener.screen, MainActivity.class));
			adListener.screen.finish();
		} catch (InterruptedException e) {
			// do nothing
		}
	}
}
