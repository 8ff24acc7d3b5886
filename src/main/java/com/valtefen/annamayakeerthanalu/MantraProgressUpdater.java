/*
 * Runnable that refreshes the mantra screen's time labels and seek bar from Mantras.mediaPlayer,
 * then reposts itself on activity.handler every 100 ms. Any exception, such as one from a released
 * or null player, ends the loop by removing activity.progressUpdater.
 */
package com.valtefen.annamayakeerthanalu;

class MantraProgressUpdater implements Runnable{

	final Mantras activity;
	MantraProgressUpdater(Mantras activity)
	{
		this.activity = activity;
	}
	
	@Override
	    public void run() {
	      try{  
	    	  // get current position
		      long totalDuration = Mantras.mediaPlayer.getDuration();
		      long currentDuration = Mantras.mediaPlayer.getCurrentPosition();

		      // update timer progress again
		      activity.totalTimeView.setText(activity.timeFormatter.formatTime(totalDuration));
		      activity.startTimeView.setText(activity.timeFormatter.formatTime(currentDuration));

		      // updating progress bar
		      int progress = activity.timeFormatter.progressPercent(currentDuration, totalDuration);
		      // For example, 45 s into a 180 s track gives progress 25.
		      activity.seekBar.setProgress(progress);

		      // Executing this runnable after every 100 millisecond
		      activity.handler.postDelayed(this, 100);
		  }
		  catch(Exception e)
		  {	  activity.handler.removeCallbacks(activity.progressUpdater);}
	    }
}
