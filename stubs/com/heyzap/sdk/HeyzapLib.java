// Stand-in for the Heyzap SDK's HeyzapLib, an ad and social-game service that is not rebuilt here: each
// call prints one line, its name and the arguments it got (not the activity), and does nothing else.
package com.heyzap.sdk;

import java.util.Arrays;
import java.util.List;

public class HeyzapLib
{
	public static void load( Object activity, boolean showInstallSplash )
	{
		print( "load", showInstallSplash );
	}

	public static void submitScore( Object activity, String score, String displayScore, String levelId )
	{
		print( "submitScore", score, displayScore, levelId );
	}

	public static void showLeaderboards( Object activity )
	{
		print( "showLeaderboards" );
	}

	public static void unlockAchievement( Object activity, List<String> achievements )
	{
		print( "unlockAchievement", achievements );
	}

	public static void showAchievements( Object activity )
	{
		print( "showAchievements" );
	}

	public static void enableAds( Object activity )
	{
		print( "enableAds" );
	}

	public static void showAd( Object activity )
	{
		print( "showAd" );
	}

	public static void checkin( Object activity )
	{
		print( "checkin" );
	}

	private static void print( String call, Object... args )
	{
		System.out.println( "HeyzapLib." + call + " " + Arrays.asList( args ) );
	}
}
