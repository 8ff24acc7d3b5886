/*
 * Handles the exit dialog's click by stopping any running sloka playback, cancelling notification
 * 9999 that Slokas posts, and then closing the task's activities via finishAffinity.
 */
package com.valtefen.annamayakeerthanalu;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The null check must come first, because Slokas sets mediaPlayer to null after releasing
		// it in onDestroy.
		if(Slokas.mediaPlayer!=null&&Slokas.mediaPlayer.isPlaying()){
			Slokas.mediaPlayer.stop();
			
			//To remove notification
			Slokas.notificationManager.cancel(9999);
			
		}
		activity.finishAffinity();
	}
}
