/*
 * Toggles repeat for the sloka player by reading the "activated" preference (default true),
 * flipping looping and the button icon, storing the new value and showing a toast.
 */
package com.valtefen.annamayakeerthanalu;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SlokaRepeatClickListener implements View.OnClickListener{

	final Slokas activity;
	SlokaRepeatClickListener(Slokas activity)
	{
		this.activity = activity;
	}
	
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		
		activity.repeatEnabled = activity.preferences.getBoolean("activated", true);
		SharedPreferences.Editor editor = activity.preferences.edit();

		if(activity.repeatEnabled)
		{
			activity.repeatButton.setBackgroundResource(R.drawable.no_repeat);
			// With looping off the completion callback fires and SlokaLoopCompletionListener
			// pauses; with looping on, MediaPlayer restarts the track itself.
			Slokas.mediaPlayer.setLooping(false);
			
			
			editor.putBoolean("activated", false);
			Toast.makeText(activity, "Repeat Off", Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.repeatButton.setBackgroundResource(R.drawable.repeat);
			Slokas.mediaPlayer.setLooping(true);
			
			
			editor.putBoolean("activated", true);
			Toast.makeText(activity, "Repeat On", Toast.LENGTH_SHORT).show();
		}
		// commit writes synchronously, so the next completion sees the new value.
		editor.commit();
	
}
}
