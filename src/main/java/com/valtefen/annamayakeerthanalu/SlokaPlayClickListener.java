/*
 * Play/pause toggle for the sloka screen. It first stops any mantra playback, then pauses or
 * starts Slokas.mediaPlayer and records the playing item in the "no" preference: -1 when paused,
 * itemPosition when playing.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.SharedPreferences;
import android.view.View;

class SlokaPlayClickListener implements View.OnClickListener {

	final Slokas activity;
	SlokaPlayClickListener(Slokas activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(Mantras.mediaPlayer!=null && Mantras.mediaPlayer.isPlaying())
		{
			// The mantra player is stopped rather than paused, so only one track plays at a time.
			Mantras.mediaPlayer.stop();
		}
		if (Slokas.mediaPlayer.isPlaying()) {
			if (Slokas.mediaPlayer != null) {
				
				//to remove item number when paused
				SharedPreferences.Editor editor = activity.preferences.edit();
				// -1 marks that no item is playing.
				editor.putInt("no",-1);
				editor.commit();
				
				Slokas.mediaPlayer.pause();
				activity.playButton.setBackgroundResource(R.drawable.play_icon);
				
				
			}
		} 
		else {
			if (Slokas.mediaPlayer != null) {
				//to store item number when playing
				SharedPreferences.Editor editor = activity.preferences.edit();
				// Stored so that Slokas.setupPlayer keeps this player running when the screen
				// reopens with the same itemPosition.
				editor.putInt("no",activity.itemPosition);
				editor.commit();
				
				Slokas.mediaPlayer.start();
				activity.playButton.setBackgroundResource(R.drawable.pause_icon);
				activity.scheduleProgressUpdate();
			}
		}
	}
	
	
	
}
