/*
 * Completion handler that rewinds to the start, rereads the "activated" repeat preference, and
 * shows the play icon and pauses when repeat is off.
 */
package com.valtefen.annamayakeerthanalu;

import android.media.MediaPlayer;

class MantraLoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final Mantras activity;
	MantraLoopCompletionListener(Mantras activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// Rewinding first means pressing play afterwards restarts the track from position 0.
		mp.seekTo(0);
		
		activity.activated = activity.prefs.getBoolean("activated", true);
		
		if(!activity.activated){
			activity.playButton.setBackgroundResource(R.drawable.play_icon);
			mp.pause();
		}

	}//onCompletion
}
