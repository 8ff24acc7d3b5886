package com.valtefen.annamayakeerthanalu;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class MantraPhoneListener extends PhoneStateListener {

	final Mantras activity;
	MantraPhoneListener(Mantras activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Pauses on ringing and resumes on idle, but only playback this listener paused itself, as
	 * tracked by activity.paused. Exceptions from the ringing branch are ignored.
	 */
	@Override
	  public void onCallStateChanged(int state, String incomingNumber) {
	    try
	    {
	    	if(state==TelephonyManager.CALL_STATE_RINGING)
		    {
		    	if(Mantras.mediaPlayer.isPlaying())
		    	{
		    		Mantras.mediaPlayer.pause();
		    		activity.paused = true;
		    	}
		    }	
	    }
	    catch(Exception e){}
	    
	    // While off-hook playback stays paused. Only the idle branch below restarts it.
	    if(state==TelephonyManager.CALL_STATE_OFFHOOK)
	    	{
	    	try
	    	{
			    	if(state==TelephonyManager.CALL_STATE_IDLE)
				    { 
				    	if(activity.paused)
				    	{
				    		Mantras.mediaPlayer.start();
				    		activity.paused=false;
				    	}
				    }
	    		}
	    	catch (Exception e)
	    		{ 
	    			e.printStackTrace(); 
	    		}
	    }
	      else if(state==TelephonyManager.CALL_STATE_IDLE)
		    {
		    	if(activity.paused)
		    	{
		    		Mantras.mediaPlayer.start();
		    		activity.paused=false;
		    	}
		    }
	    
	  }
}
