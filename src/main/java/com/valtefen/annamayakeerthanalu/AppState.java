/*
 * Public static fields that live for the whole process, so any class can read or write this state
 * without passing references; values reset only when the process restarts.
 */
package com.valtefen.annamayakeerthanalu;

import java.util.ArrayList;

public class AppState {

	public static String title = "";
	public static String description = "";
	public static final String placeholder = null;
	/**
	 * Set by GridItemClickListener to the tapped grid position before the interstitial is shown;
	 * defaults to 0.
	 */
	public static int selectedIndex;
	public static int selectedPosition = 0;
	public static int currentPosition = 0;
	public static boolean adLoaded = false;
	public static boolean slokaRepeatOn = false;
	public static boolean mantraRepeatOn = false;
	public static int nextIndex = 0;
	public static ArrayList slokaTitles = new ArrayList();
	public static int mantraIndex=0;
	
	public static ArrayList slokaDescriptions = new ArrayList();
	
	public static ArrayList mantraDescriptions = new ArrayList();
	
	public static int pageCount = 0;
}
