/*
 * Checks the splash screen in real time: once the interstitial's load has failed, the splash must
 * ignore back, then after about three seconds start the home screen and finish.
 */
package com.valtefen.annamayakeerthanalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void withNoAdOpensHomeAfterItsDelayAndIgnoresBack() throws Exception {
		long start = System.currentTimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The ad's failed load has been reported: the progress bar is hidden and the delay runs.
		assertEquals(View.GONE, splash.progressBar.getVisibility());
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		Intent next;
		// The loop never idles the main looper, so the hand-over must come from work that runs on
		// its own in real time; 10 seconds is the limit.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			assertTrue("no hand-over", System.currentTimeMillis() - start < 10000);
			Thread.sleep(50);
		}
		assertTrue(System.currentTimeMillis() - start >= 2900);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
