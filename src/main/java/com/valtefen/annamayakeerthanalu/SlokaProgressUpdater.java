/*
 * Runnable that refreshes the sloka screen's time labels and seek bar from Slokas.mediaPlayer
 * every 100 ms by reposting itself on activity.handler. Any exception, such as one from a null
 * player after onDestroy, ends the loop.
 */
package com.valtefen.annamayakeerthanalu;

class SlokaProgressUpdater implements Runnable{

	final Slokas activity;
	SlokaProgressUpdater(Slokas activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
	      try{  
	    	  // get current position
		      long totalDuration = Slokas.mediaPlayer.getDuration();
		      long currentDuration = Slokas.mediaPlayer.getCurrentPosition();
		      // update timer progress again
		      activity.totalTimeView.setText(activity.timeFormatter.formatTime(totalDuration));
		      activity.startTimeView.setText(activity.timeFormatter.formatTime(currentDuration));

		      // updating progress bar
		      int progress = activity.timeFormatter.progressPercent(currentDuration, totalDuration);
		      // For example, 59.9 s of 120.4 s truncates to 59 of 120 whole seconds, which gives
		      // progress 49.
		      activity.seekBar.setProgress(progress);

		      // Executing this runnable 
		      activity.handler.postDelayed(this, 100);
		  }
		  catch(Exception e)
		  {	  
			  // Slokas creates progressUpdater as this runnable, so removing it stops the loop.
			  activity.handler.removeCallbacks(activity.progressUpdater);
		  }
	    }
}
