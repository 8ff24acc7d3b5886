/*
 * Active completion handler for Slokas: it rewinds the track, rereads the "activated" preference
 * and, when repeat is off, pauses and shows the play icon.
 */
package com.valtefen.annamayakeerthanalu;

import android.media.MediaPlayer;

class SlokaLoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final Slokas activity;
	SlokaLoopCompletionListener(Slokas activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		mp.seekTo(0);
		
		activity.repeatEnabled = activity.preferences.getBoolean("activated", true);
		
		if(!activity.repeatEnabled){
			activity.playButton.setBackgroundResource(R.drawable.play_icon);
			mp.pause();
		}

	}
}
