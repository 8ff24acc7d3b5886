/*
 * Plays one bundled audio track with play, repeat and seek controls and shows a text resource
 * beside it. The static MediaPlayer can outlive this activity. setupPlayer reuses a player already
 * playing for the position saved under preference key "no"; otherwise it creates a new one, and
 * onDestroy releases the player only if it has stopped. The "activated" preference sets looping.
 * MantraProgressUpdater is posted through the handler 100 ms at a time and is held off while the
 * seek bar is dragged.
 */
package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class Mantras extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so it survives this activity; null before setupPlayer runs and after onDestroy
     * releases a stopped player.
     */
    public static MediaPlayer mediaPlayer = null;
    static NotificationManager notificationManager;
    Handler handler = new Handler();
    boolean paused = false;
    Runnable progressUpdater = new MantraProgressUpdater(this);
    TextView startTimeView, totalTimeView, titleView, mantraView;
    boolean activated;

    private PhoneStateListener phoneListener = new MantraPhoneListener(this);
    int itemPos;
    ImageView shareButton;
    ImageButton playButton, repeatButton;
    SeekBar seekBar;
    TelephonyManager telephonyManager;
    TimeFormatter timeFormatter;
    SharedPreferences prefs;

    /**
     * Uses the fixed id 9999, so each call replaces the previous notification, and onResume and
     * onDestroy cancel it by that id. With CLEAR_TOP and SINGLE_TOP, a tap reuses an existing
     * instance of this screen on top instead of stacking a new one. FLAG_CANCEL_CURRENT replaces
     * any earlier pending intent.
     */
    private void showNotification(String title, String message) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message);
        builder.setAutoCancel(true);
        Intent intent = new Intent(this, Mantras.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pIntent);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(9999, builder.getNotification());
    }

    /**
     * Needs prefs, timeFormatter and all the views assigned first, as onCreate does before calling
     * it.
     */
    private void setupPlayer() {

        // Reuses a player that is playing for this position and only refreshes the controls.
        // Otherwise a fresh player replaces it, so a player that the other screen stopped is not
        // reused.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && itemPos == prefs.getInt("no", -1)) {

            if (mediaPlayer.isPlaying()) {
                playButton.setBackgroundResource(R.drawable.pause_icon);
            } else {
                playButton.setBackgroundResource(R.drawable.play_icon);
            }
            seekBar.setProgress(0);
            seekBar.setMax(100);
            totalTimeView.setText(timeFormatter.formatTime(mediaPlayer.getDuration()));
            scheduleUpdate();

        } else {
            // On the first run there is no player yet, and the empty catch absorbs the resulting
            // NullPointerException from release.
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            // The same raw track is loaded whatever itemPos holds.
            mediaPlayer = MediaPlayer.create(this, R.raw.suprabatam);
            seekBar.setProgress(0);
            seekBar.setMax(100);
            startTimeView.setText("00:00");
            totalTimeView.setText(timeFormatter.formatTime(mediaPlayer.getDuration()));

            // Resets "no" to -1 so that no position owns the new player yet; commit writes
            // synchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("no", -1);
            editor.commit();
        }

        // Repeat defaults to on when the key was never saved.
        activated = prefs.getBoolean("activated", true);
        if (activated) {
            repeatButton.setBackgroundResource(R.drawable.repeat);
            mediaPlayer.setLooping(true);

        } else {
            repeatButton.setBackgroundResource(R.drawable.no_repeat);
            mediaPlayer.setLooping(false);
        }
    }

    /**
     * Posts the updater once, 100 ms ahead; each further update needs another call here.
     */
    public void scheduleUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Starts MainActivity, then lets the default back handling finish this screen.
     */
    public void onBackPressed() {

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantras);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/telugufont.ttf");

        titleView = (TextView) findViewById(R.id.title);
        mantraView = (TextView) findViewById(R.id.mantra_desp);
        shareButton = (ImageView) findViewById(R.id.imgshare);
        playButton = (ImageButton) findViewById(R.id.play);
        repeatButton = (ImageButton) findViewById(R.id.repeat);
        seekBar = (SeekBar) findViewById(R.id.seektime);
        startTimeView = (TextView) findViewById(R.id.starttime);
        totalTimeView = (TextView) findViewById(R.id.totaltime);

        prefs = getSharedPreferences("myRepeatPrefs", MODE_PRIVATE);
        timeFormatter = new TimeFormatter();

        seekBar.setOnSeekBarChangeListener(this);
        try {
            // Intents without extras, such as the one from the notification, make getExtras return
            // null. The resulting exception falls back to the saved position, or to 1 when none is
            // saved.
            itemPos = getIntent().getExtras().getInt("ITEM_POS");
        } catch (Exception e) {
            itemPos = prefs.getInt("no", -1);
            if (itemPos == -1) {
                itemPos = 1;
            }
        }
        setupPlayer();

        shareButton.setOnClickListener(new ShareClickListener(this));
        titleView.setTypeface(typeface);
        mantraView.setTypeface(typeface);
        mantraView.setText(getResources().getString(R.string.chalisa));
        mediaPlayer.setOnCompletionListener(new MantraCompletionListener(this));
        playButton.setOnClickListener(new MantraPlayClickListener(this));
        repeatButton.setOnClickListener(new MantraRepeatClickListener(this));
        mediaPlayer.setOnCompletionListener(new MantraLoopCompletionListener(this));

        // Registers for call-state changes; onDestroy unregisters the listener only once playback
        // has stopped.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroy() {
        // The progress updates end with the screen. While audio is playing, the player and call
        // listener are kept so playback continues after the screen closes.
        handler.removeCallbacks(progressUpdater);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
            // notificationManager is static and stays null until a notification is shown; the
            // catch covers that case.
            try {
                notificationManager.cancel(9999);
            } catch (Exception e) {
            }
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The notification is posted only while audio plays, so it gives a way back to the
            // controls once the screen leaves the foreground.
            if (mediaPlayer.isPlaying()) {
                showNotification(getString(R.string.app_name), "Playing...");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {

            // Removes the playing notification once the screen is in front again; before any
            // notification exists the manager is null and the catch absorbs it.
            notificationManager.cancel(9999);
        } catch (Exception e) {
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates during a drag so they do not move the thumb under the user's
        // finger.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared again before rescheduling, so only the one update posted below is pending after
        // the seek.
        handler.removeCallbacks(progressUpdater);
        // The bar runs from 0 to 100, as set in setupPlayer. percentToMillis turns that position
        // and the duration in milliseconds into the seek target.
        mediaPlayer.seekTo(timeFormatter.percentToMillis(seekBar.getProgress(), mediaPlayer.getDuration()));
        scheduleUpdate();
    }


}
