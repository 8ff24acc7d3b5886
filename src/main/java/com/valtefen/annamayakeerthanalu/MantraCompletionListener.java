/*
 * When a track ends, this listener resets the play button to the play icon and restarts progress
 * updates, starting and then immediately pausing Mantras.mediaPlayer.
 */
package com.valtefen.annamayakeerthanalu;

import android.media.MediaPlayer;

class MantraCompletionListener implements MediaPlayer.OnCompletionListener{
	
	final Mantras activity;
	MantraCompletionListener(Mantras activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Mantras.mediaPlayer.start();
		activity.playButton.setBackgroundResource(R.drawable.play_icon);
		activity.scheduleUpdate();
		Mantras.mediaPlayer.pause();
}}
