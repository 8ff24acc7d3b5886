package com.valtefen.annamayakeerthanalu;

public class TimeFormatter {
	
	/**
	  * Function to convert milliseconds time to Timer Format
	  * Hours:Minutes:Seconds
	  * */
	 public String formatTime(long milliseconds) {
	  // Hours appear only when above zero and are not padded: 3,725,000 ms gives "1:02:05", and
	  // 65,000 ms gives "01:05".
	  String finalTimerString = "";
	  String secondsString = "";
	  // convert total duration into time
	   int hours = (int)( milliseconds / (1000*60*60));
	   // The remainder is below 3,600,000, so the int cast cannot overflow.
	   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
	   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
	   // Add hours if there
	   if(hours > 0){
	    finalTimerString = hours + ":";
	   }
	   // Prepending 0 to seconds if it is one digit
	   if(seconds < 10){
	    secondsString = "0" + seconds;
	   }else{
	    secondsString = "" + seconds;}
	   // Prepending 0 to minutes if it is one digit
	   if(minutes < 10){
	    finalTimerString = finalTimerString + "0" + minutes + ":" + secondsString;
	   }else{
	    finalTimerString = finalTimerString + minutes + ":" + secondsString;}
	
	  // return timer string
	  return finalTimerString;
	 }
	 
	 /**
	  * Function to get Progress percentage
	  * @param currentDuration
	  * @param totalDuration
	  * */
	public int progressPercent(long currentDuration, long totalDuration){
	 Double percentage = (double) 0;
	 
	 // Both values are cut to whole seconds first, so 999 of 1,999 ms gives 0 / 1 = 0. A total
	 // under 1,000 ms divides by zero as a double: 0 gives NaN, returned as 0, and more gives
	 // Integer.MAX_VALUE.
	 long currentSeconds = (int) (currentDuration / 1000);
	 long totalSeconds = (int) (totalDuration / 1000);
	 
	 // calculating percentage
	 percentage =(((double)currentSeconds)/totalSeconds)*100;
	
	 // return percentage
	 return percentage.intValue();
	 }
	
	 
	
	 /**
	  * Function to change progress to timer
	  * @param percent
	  * @param durationMillis
	  * returns current duration in milliseconds
	  * */
	 public int percentToMillis(int percent, int durationMillis){
	
	  int currentDuration = 0;
	  
	  // The duration is cut to whole seconds, so the result is always a multiple of 1,000 ms.
	  durationMillis = durationMillis/1000;
	  
	  currentDuration = (int) ( ((percent / 100.0) * durationMillis));
	
	  // return current duration in milliseconds
	  return currentDuration * 1000;
	 }
}
