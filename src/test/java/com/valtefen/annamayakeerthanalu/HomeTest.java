/*
 * Robolectric tests of the home screen. Each test starts a fresh MainActivity, clicks its buttons
 * or presses back, and reads what it started from the shadow activity instead of running the next
 * screen. The players' static MediaPlayer fields outlive activities, so they are cleared first.
 * The quit test runs a real Slokas screen through play and teardown before pressing back on home,
 * so it can see the exit dialog's positive button stop that leftover player and remove its
 * notification.
 */
package com.valtefen.annamayakeerthanalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private MainActivity home;

	@Before
	public void openHome() {
		Mantras.mediaPlayer = null;
		Slokas.mediaPlayer = null;
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops anything queued during setup, so opened reads only the activity the click started.
		shadowOf(home).clearNextStartedActivities();
	}

	/**
	 * Clicks the view and returns the class name of the activity it asked to start; it throws
	 * NullPointerException if nothing was started.
	 */
	private String opened(int button) {
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirSectionsAndLabelsUseTheFont() {
		assertEquals(Mantras.class.getName(), opened(R.id.img_chalisa));
		assertEquals(Slokas.class.getName(), opened(R.id.img_aarti));
		assertEquals(GridActivity.class.getName(), opened(R.id.img_more));
		for (int label : new int[] {R.id.tv_chalisa, R.id.tv_aarti, R.id.tv_more}) {
			assertEquals("fonts/telugufont.ttf", shadowOf(((TextView) home.findViewById(label)).getTypeface())
					.getFontDescription().getFamilyName());
		}
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		assertEquals(786, request.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
	}

	@Test
	public void quitStopsThePlayingSlokasAndItsNotificationAndCloses() {
		// Must come before Slokas is set up, because setup already creates its player from a raw
		// sound that the shadow player has to know.
		PlayerTest.tellHostTheSounds();
		home.findViewById(R.id.img_aarti).performClick();
		ActivityController<Slokas> slokas =
				Robolectric.buildActivity(Slokas.class, shadowOf(home).getNextStartedActivity()).setup();
		slokas.get().findViewById(R.id.play).performClick();
		// Back and full teardown leave Slokas.mediaPlayer playing and its notification posted, as
		// the next assert checks; that is the state home's quit must clean up.
		slokas.get().onBackPressed();
		slokas.pause().stop().destroy();
		// Uses Slokas's own static manager, so both checks read the notifications that screen
		// posted.
		NotificationManager manager = Slokas.notificationManager;
		assertNotNull(shadowOf(manager).getNotification(9999));

		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers a button click through a handler message, so the listener only runs
		// once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Slokas.mediaPlayer.isPlaying());
		assertNull(shadowOf(manager).getNotification(9999));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateUsOpensTheStorePage() {
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id at the end is the package name of the app under test, which the listener appends
		// at click time.
		assertEquals("https://play.google.com/store/apps/details?id=com.valtefen.annamayakeerthanalu",
				store.getDataString());
	}
}
