/*
 * Pauses sloka playback when the phone rings and resumes it when the call state returns to idle,
 * but only if this listener did the pausing, as tracked by activity.paused.
 */
package com.valtefen.annamayakeerthanalu;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class SlokaPhoneListener extends PhoneStateListener {

	final Slokas activity;
	SlokaPhoneListener(Slokas activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
	    try
	    {
	    	if(state==TelephonyManager.CALL_STATE_RINGING)
		    {
		    	// If the player is null this call throws, and the empty catch below ignores the
		    	// exception.
		    	if(Slokas.mediaPlayer.isPlaying())
		    	{
		    		Slokas.mediaPlayer.pause();
		    		activity.paused = true;
		    	}
		    }	
	    }
	    catch(Exception e){}
	    
	    if(state==TelephonyManager.CALL_STATE_OFFHOOK)
	    {
	    	try
	    	{
			    	if(state==TelephonyManager.CALL_STATE_IDLE)
				    { 
				    	if(activity.paused)
				    	{
				    		Slokas.mediaPlayer.start();
				    		activity.paused=false;
				    	}
				    }
	    	}
	    	catch (Exception e){ 
	    		e.printStackTrace(); 
	    	}
	    }
	   else if(state==TelephonyManager.CALL_STATE_IDLE)
		    {
		    	// Because resuming depends on paused, playback the user had already paused before
		    	// the call stays paused.
		    	if(activity.paused)
		    	{
		    		Slokas.mediaPlayer.start();
		    		activity.paused=false;
		    	}
		    }
	    
	  }
}
