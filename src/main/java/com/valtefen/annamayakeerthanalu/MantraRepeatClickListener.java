/*
 * Toggles repeat for the mantra player by reading the "activated" preference (default true),
 * flipping looping and the button icon, storing the new value and showing a toast.
 */
package com.valtefen.annamayakeerthanalu;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class MantraRepeatClickListener implements View.OnClickListener {

	final Mantras activity;
	MantraRepeatClickListener(Mantras activity)
	{
		this.activity = activity;
	}


	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		
		// Reads the stored value rather than relying on the field, because
		// MantraLoopCompletionListener also rewrites activity.activated.
		activity.activated = activity.prefs.getBoolean("activated", true);
		SharedPreferences.Editor editor = activity.prefs.edit();

		if(activity.activated)
		{
			activity.repeatButton.setBackgroundResource(R.drawable.no_repeat);
			Mantras.mediaPlayer.setLooping(false);
			
			
			editor.putBoolean("activated", false);
			Toast.makeText(activity, "Repeat Off", Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.repeatButton.setBackgroundResource(R.drawable.repeat);
			Mantras.mediaPlayer.setLooping(true);
			
			
			editor.putBoolean("activated", true);
			Toast.makeText(activity, "Repeat On", Toast.LENGTH_SHORT).show();
		}
		// commit writes synchronously, so the loop completion listener sees the new value the next
		// time it reads it.
		editor.commit();
	}
}
