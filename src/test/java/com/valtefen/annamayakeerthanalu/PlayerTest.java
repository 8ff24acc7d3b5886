/*
 * Parameterized Robolectric tests run once for Mantras and once for Slokas, each opened by
 * clicking its home button so that the screen gets the intent home really sends. The two screens
 * keep their players in static fields that outlive activities, so the setup clears both and
 * registers the sounds' duration with the shadow media player. Time is simulated: idling the main
 * looper advances the shadow player, so progress, completion and the screens' periodic updates
 * happen without real waiting.
 */
package com.valtefen.annamayakeerthanalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Both player screens, opened from the home screen's buttons as a user opens them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * 245300 ms, which is 245 whole seconds, or 4 minutes 5 seconds.
	 */
	static final int DURATION = 245300;

	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] {{"Mantras", R.id.img_chalisa}, {"Slokas", R.id.img_aarti}});
	}

	private final boolean mantras;
	private final int homeButton;
	private ActivityController<? extends Activity> controller;
	private Activity screen;

	public PlayerTest(String name, int homeButton) {
		this.mantras = name.equals("Mantras");
		this.homeButton = homeButton;
	}

	static void tellHostTheSounds() {
		for (int raw : new int[] {R.raw.suprabatam, R.raw.adivo_alladigo}) {
			// The key has to match the android.resource URI the player's data source is set to for
			// each raw sound, or the shadow finds no info; the 0 is the preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ RuntimeEnvironment.getApplication().getPackageName() + "/" + raw),
					new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		}
	}

	@Before
	public void openFromHome() throws Exception {
		Mantras.mediaPlayer = null;
		Slokas.mediaPlayer = null;
		tellHostTheSounds();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(homeButton).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Builds whatever activity the intent names rather than a fixed class, so the parameter
		// alone decides which screen is tested.
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		screen = controller.get();
	}

	private MediaPlayer player() {
		return mantras ? Mantras.mediaPlayer : Slokas.mediaPlayer;
	}

	private SharedPreferences prefs() {
		return screen.getSharedPreferences("myRepeatPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the drawable resource the view's background was inflated from, which tells the play,
	 * pause and repeat icons apart.
	 */
	private int background(int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playStopsTheOtherScreenThenPauses() {
		// Simulates the other screen playing by putting a started player of its sound into that
		// screen's static field.
		MediaPlayer other = MediaPlayer.create(screen, mantras ? R.raw.adivo_alladigo : R.raw.suprabatam);
		other.start();
		if (mantras) Slokas.mediaPlayer = other; else Mantras.mediaPlayer = other;

		screen.findViewById(R.id.play).performClick();
		assertTrue(player().isPlaying());
		assertFalse(other.isPlaying());
		assertEquals(R.drawable.pause_icon, background(R.id.play));
		assertEquals(1, prefs().getInt("no", 0));

		screen.findViewById(R.id.play).performClick();
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play_icon, background(R.id.play));
		assertEquals(-1, prefs().getInt("no", 0));
	}

	private void reopen() {
		controller = Robolectric.buildActivity(screen.getClass(), new Intent(screen, screen.getClass())).setup();
		screen = controller.get();
	}

	@Test
	public void reopeningKeepsThePlayingPlayerButNotOneTheOtherScreenStopped() {
		screen.findViewById(R.id.play).performClick();
		MediaPlayer playing = player();
		// Back and full teardown leave the static player playing; reopening must pick that player
		// up rather than create another.
		screen.onBackPressed();
		controller.pause().stop().destroy();
		reopen();
		assertSame(playing, player());
		assertTrue(playing.isPlaying());
		assertEquals(R.drawable.pause_icon, background(R.id.play));

		screen.onBackPressed();
		controller.pause().stop().destroy();
		// Playing on the other screen replaces this screen's player, so the next reopen must build
		// a new one while the old one is expected to reach the END state.
		Robolectric.buildActivity((mantras ? Slokas.class : Mantras.class).asSubclass(Activity.class))
				.setup().get().findViewById(R.id.play).performClick();
		reopen();
		assertNotSame(playing, player());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void progressAndTimesFollowThePlayer() {
		// 04:05 comes from DURATION: 245 whole seconds are 4 minutes 5 seconds. It shows before
		// any play, so the label is filled during setup.
		assertEquals("04:05", text(R.id.totaltime));
		screen.findViewById(R.id.play).performClick();
		// 61.5 s of looper time moves the shadow player to 61500 ms, which shows as 01:01 and 24
		// percent (61 of 245 whole seconds, truncated).
		idleFor(61500);
		assertEquals("01:01", text(R.id.starttime));
		assertEquals(24, ((SeekBar) screen.findViewById(R.id.seektime)).getProgress());
	}

	@Test
	public void draggingTheBarSeeks() {
		SeekBar bar = screen.findViewById(R.id.seektime);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(50);
		drag.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		// 50 percent of 245 whole seconds is 122.5, kept as 122 seconds, so the position is 122000
		// ms.
		assertEquals(122000, player().getCurrentPosition());
	}

	@Test
	public void repeatTogglesLoopingAndIsRemembered() {
		assertTrue(player().isLooping());
		assertEquals(R.drawable.repeat, background(R.id.repeat));

		screen.findViewById(R.id.repeat).performClick();
		assertFalse(player().isLooping());
		assertFalse(prefs().getBoolean("activated", true));
		assertEquals(R.drawable.no_repeat, background(R.id.repeat));
		assertEquals("Repeat Off", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.repeat).performClick();
		assertTrue(player().isLooping());
		assertTrue(prefs().getBoolean("activated", false));
		assertEquals("Repeat On", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void completionWithRepeatOffRewindsAndPauses() {
		screen.findViewById(R.id.repeat).performClick();
		screen.findViewById(R.id.play).performClick();
		idleFor(DURATION + 1000);
		assertFalse(player().isPlaying());
		assertEquals(0, player().getCurrentPosition());
		assertEquals(R.drawable.play_icon, background(R.id.play));
	}

	@Test
	public void aRingingCallPausesAndIdleResumesOnlyWhatItPaused() {
		TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
		screen.findViewById(R.id.play).performClick();
		// The shadow TelephonyManager calls the registered phone-state listeners when the call
		// state is set.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player().isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player().isPlaying());

		// The user pauses first, so the next ring pauses nothing and the following idle must not
		// start playback.
		screen.findViewById(R.id.play).performClick();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(player().isPlaying());
	}

	@Test
	public void leavingWhilePlayingPostsANotificationThatLeadsBack() {
		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		screen.findViewById(R.id.play).performClick();
		// Pausing the activity while playing posts the notification; resuming removes it.
		controller.pause();
		Notification notification = shadowOf(manager).getNotification(9999);
		// The content intent is a PendingIntent; its saved intent names the screen that posted it,
		// so tapping the notification leads back there.
		assertEquals(screen.getClass().getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		controller.resume();
		assertNull(shadowOf(manager).getNotification(9999));
	}

	@Test
	public void shareOffersTheStoreLink() {
		screen.findViewById(R.id.imgshare).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.valtefen.annamayakeerthanalu"));
	}

	@Test
	public void backOpensHome() {
		// Back starts a new MainActivity and finishes this screen instead of only popping it.
		screen.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
