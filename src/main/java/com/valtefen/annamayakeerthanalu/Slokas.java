package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Player screen for one recording. mediaPlayer is static, so playback can outlive this activity
 * and other screens can control it.
 */
public class Slokas extends Activity implements SeekBar.OnSeekBarChangeListener {
	
	private InterstitialAd interstitialAd;
	TextView titleView, descriptionView;
	ImageView shareImage;
	ImageButton playButton, repeatButton;
	TimeFormatter timeFormatter;
	int itemPosition;
	Handler handler = new Handler();
	/**
	 * paused is set only by SlokaPhoneListener when it pauses for a ringing call, so the idle
	 * state resumes only playback it stopped itself.
	 */
	boolean repeatEnabled, paused = false;
	
	/**
	 * Read by ExitDialogListener and MantraPlayClickListener. It is null after onDestroy releases
	 * it, so they null-check it before use.
	 */
	public static MediaPlayer mediaPlayer = null;
	TextView startTimeView;
	TextView totalTimeView;
	SeekBar seekBar;
	SharedPreferences preferences;
	TelephonyManager telephonyManager;
	
	/**
	 * Posts the notification under id 9999. onResume, onDestroy and ExitDialogListener cancel that
	 * same id.
	 */
	private void showNotification(String msg,String extra){
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).
				        setSmallIcon(R.drawable.ic_launcher).
				        setContentTitle(msg).setContentText(extra);
				        builder.setAutoCancel(true);		
				        
				    Intent target = new Intent(this, Slokas.class);
				    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so
				    // only the newest one is live.
				    PendingIntent pIntent=PendingIntent.getActivity(this,0,target,PendingIntent.FLAG_CANCEL_CURRENT);
				    builder.setContentIntent(pIntent);
				    notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				    notificationManager.notify(9999, builder.getNotification());
				    
		}
	  /**
	   * Static so ExitDialogListener can cancel the notification. It stays null until
	   * showNotification first runs, which is why the cancel calls sit in try blocks.
	   */
	  static NotificationManager notificationManager;
	
	Runnable progressUpdater = new SlokaProgressUpdater(this);
	

	
	private void setupPlayer()
	{
		// Keeps the existing player when it plays and the stored "no" matches itemPosition, so
		// reopening the screen continues the current playback. A player that the other screen
		// stopped is replaced.
		if(mediaPlayer!=null&&mediaPlayer.isPlaying()&&itemPosition==preferences.getInt("no",-1))
		{	
			if(mediaPlayer.isPlaying())
			{
				playButton.setBackgroundResource(R.drawable.pause_icon);
			}
			else
				playButton.setBackgroundResource(R.drawable.play_icon);
			
			// initially set seekbar progress  to 0
			seekBar.setProgress(0);
	    	
	    	// initially set max progress to 100
	     	seekBar.setMax(100);
	     	
	     	// update total time text view
			totalTimeView.setText(timeFormatter.formatTime(mediaPlayer.getDuration()));

			// updating progress bar
			scheduleProgressUpdate();	
		}
		else
		{
			// When no player exists yet, release throws and the exception is ignored. Either way a
			// new player replaces the reference.
			try{mediaPlayer.release();} catch(Exception e){}
				
			// create returns an already prepared player, so getDuration is valid just below.
			mediaPlayer = MediaPlayer.create(this,R.raw.adivo_alladigo);
			
			//seekBar
			seekBar.setProgress(0);
			seekBar.setMax(100);
			
			//seekBar text
			startTimeView.setText("00:00");	
			totalTimeView.setText(timeFormatter.formatTime(mediaPlayer.getDuration()));
			
			//clear the stored item number
			SharedPreferences.Editor editor = preferences.edit();
			// -1 marks no item as playing. SlokaPlayClickListener stores the real position on
			// play.
			editor.putInt("no", -1);
			editor.commit();
		}
		
		
		// Repeat counts as on when "activated" was never saved.
		repeatEnabled = preferences.getBoolean("activated", true);
		if(repeatEnabled)
		{
			repeatButton.setBackgroundResource(R.drawable.repeat);
			mediaPlayer.setLooping(true);
		}
		else
		{
			repeatButton.setBackgroundResource(R.drawable.no_repeat);
			mediaPlayer.setLooping(false);
		}
	}
	
	/**
	 * Method to update progress bar and time
	 */
	public void scheduleProgressUpdate() {
		// Using Handler.postDelayed() to update progress
		// every 100 milliseconds
		handler.postDelayed(progressUpdater, 100);
	}
	
	/**
	 * When interstitialAd.isLoaded() is true, SlokaAdListener handles navigation to MainActivity.
	 * Otherwise it happens here at once.
	 */
	void exitToMain()
	{
		if(interstitialAd.isLoaded())
		{
			interstitialAd.show();
			interstitialAd.setAdListener(new SlokaAdListener(this));
		}
		else
		{
			Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(mainIntent);
			// Default back handling, which finishes this activity.
			super.onBackPressed();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		exitToMain();
	}
	
	/**
	 * setupPlayer runs before the listeners are attached because it may replace mediaPlayer. Of
	 * the two completion listeners set below, only SlokaLoopCompletionListener remains, since a
	 * player holds one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sloka);
		
		// Interstitial ad
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		// createFromAsset throws if the font file is missing from assets.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/telugufont.ttf");
	     
	     //textView
	     titleView=(TextView)findViewById(R.id.title);
	     descriptionView=(TextView)findViewById(R.id.sloka_dese);
	     
	     //shareImage
	     shareImage = (ImageView)findViewById(R.id.imgshare);
	     
	     //ImageButtons
	     playButton = (ImageButton)findViewById(R.id.play);
	     repeatButton = (ImageButton)findViewById(R.id.repeat);
	     seekBar = (SeekBar)findViewById(R.id.seektime);
	     startTimeView = (TextView)findViewById(R.id.starttime);
	     totalTimeView = (TextView)findViewById(R.id.totaltime);
	     preferences = getSharedPreferences("myRepeatPrefs", MODE_PRIVATE);
	     timeFormatter = new TimeFormatter();
	     
	     //to set up seekBar
	     seekBar.setOnSeekBarChangeListener(this); 
	     
	     // With no extras, getExtras returns null and the call throws. The fallback is the stored
	     // "no", or 1 when that is -1. Extras without ITEM_POS give 0.
	     try
			{
				itemPosition=getIntent().getExtras().getInt("ITEM_POS");
			}
		    catch(Exception e)
			{
				itemPosition=preferences.getInt("no", -1);
				
				if(itemPosition==-1)
				itemPosition=1;
			}
		
		//to setup media player, once itemPosition is known
		setupPlayer();
			
	    
	     shareImage.setOnClickListener(new SlokaShareClickListener(this));
	     
	     
	        titleView.setTypeface(font);
		    descriptionView.setTypeface(font);
		    descriptionView.setText(getResources().getString(R.string.aarti));
		    
		   	//to play 
		    mediaPlayer.setOnCompletionListener(new SlokaCompletionListener(this));
		    playButton.setOnClickListener(new SlokaPlayClickListener(this));
		    
		    
		    //Repeat
		    repeatButton.setOnClickListener(new SlokaRepeatClickListener(this));
		    
		   //Setting completion listener for looping the song
		   mediaPlayer.setOnCompletionListener(new SlokaLoopCompletionListener(this));
		   
		   telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		   if (telephonyManager != null) {
			      // Undone with LISTEN_NONE in onDestroy, but only when nothing is playing.
			      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			    }
	}
	
	
	 private PhoneStateListener phoneStateListener = new SlokaPhoneListener(this);

	/**
	 * The progress callbacks end with the screen. While playing, nothing else is released: the
	 * player, notification and phone listener stay active.
	 */
	@Override
		public void onDestroy(){
		  
		  // remove progress updater messages
		  handler.removeCallbacks(progressUpdater);
		  
		  // release the player only when it is not playing
		  if(!mediaPlayer.isPlaying())
		  {
			      mediaPlayer.release();
			      // Cleared so later null checks and setupPlayer see that no player exists.
			      mediaPlayer = null;

			      try{
				      notificationManager.cancel(9999);
				    	 }
				     catch(Exception e){}
				      
			      if(telephonyManager != null){
				    	//stop listening for call state changes
					      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
					    }
		  }
		  
		    
		    super.onDestroy();
		  
	  }
	  
	  @Override
	protected void onPause() {
	    super.onPause();
	    
	    // Any exception here is ignored, so onPause always completes.
	    try
	    {
	     if(mediaPlayer.isPlaying())
	     {
		      showNotification(getString(R.string.app_name),"Playing...");
		    }
	    }
	    catch (Exception e){}
	  }

	/**
	 * Progress changes are ignored here. Seeking happens in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	/**
	 * Returning to the foreground removes the notification. cancel throws while
	 * notificationManager is still null.
	 */
	@Override
	protected void onResume() {
    super.onResume();
    try{
    //To remove notification
    notificationManager.cancel(9999);
    }
    catch(Exception e){
    	
    }
  }
	    
	
	  /**
	   * Stops updates while dragging so the updater does not move the thumb under the finger.
	   */
	  @Override
	public void onStartTrackingTouch(SeekBar bar) {
		    // remove message Handler from updating progress bar
		    handler.removeCallbacks(progressUpdater);
		  }
	  
	  @Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		    // Removed before rescheduling so only one update chain runs.
		    handler.removeCallbacks(progressUpdater);
		    // Example: progress 50 of 245,300 ms gives 245 s × 0.5 = 122 s, so seekTo(122000).
		    int currentPosition = timeFormatter.percentToMillis(seekBar.getProgress(), 
		                                       mediaPlayer.getDuration());

		    // forward or backward to certain seconds
		    mediaPlayer.seekTo(currentPosition);

		    // update timer progress again
		    scheduleProgressUpdate();
		  }

}
