/*
 * On completion, this listener starts and then pauses the player, resets the play icon and
 * restarts progress updates. Slokas.onCreate replaces it with SlokaLoopCompletionListener, so this
 * is not the active handler there.
 */
package com.valtefen.annamayakeerthanalu;

import android.media.MediaPlayer;

class SlokaCompletionListener implements MediaPlayer.OnCompletionListener {

	final Slokas activity;
	SlokaCompletionListener(Slokas activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Slokas.mediaPlayer.start();
		activity.playButton.setBackgroundResource(R.drawable.play_icon);
		activity.scheduleProgressUpdate();
		Slokas.mediaPlayer.pause();
}}
