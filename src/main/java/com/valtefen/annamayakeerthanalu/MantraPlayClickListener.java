/*
 * Play/pause toggle for the mantra screen. It first stops any sloka playback, then pauses or
 * starts Mantras.mediaPlayer and records the playing item in the "no" preference: -1 when paused,
 * itemPos when playing.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.SharedPreferences;
import android.view.View;

class MantraPlayClickListener implements View.OnClickListener {
	
	final Mantras activity;
	MantraPlayClickListener(Mantras activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(Slokas.mediaPlayer!=null && Slokas.mediaPlayer.isPlaying())
		{
			// The sloka player is stopped rather than paused, and Slokas.setupPlayer replaces a
			// player that is not playing.
			Slokas.mediaPlayer.stop();
		}
		if (Mantras.mediaPlayer.isPlaying()) {
			if (Mantras.mediaPlayer != null) {
				
				//to remove item number when paused
				SharedPreferences.Editor editor = activity.prefs.edit();
				// -1 marks that no item is playing.
				editor.putInt("no",-1);
				editor.commit();
				
				Mantras.mediaPlayer.pause();
				activity.playButton.setBackgroundResource(R.drawable.play_icon);
				
				
			}
		} 
		else {
			if (Mantras.mediaPlayer != null) {
				//to store item number when playing
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putInt("no",activity.itemPos);
				editor.commit();
				
				Mantras.mediaPlayer.start();
				activity.playButton.setBackgroundResource(R.drawable.pause_icon);
				// Restarts the 100 ms progress loop, which MantraProgressUpdater then keeps going
				// by reposting itself.
				activity.scheduleUpdate();
			}
		}
	}
}
