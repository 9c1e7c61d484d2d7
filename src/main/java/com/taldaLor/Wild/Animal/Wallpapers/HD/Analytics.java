package com.taldaLor.Wild.Animal.Wallpapers.HD;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics API for logging events related to
 * user behavior.
 *
 */
public final class Analytics
{
	/**
	 * Logs when a page is viewed.
	 *
	 * @param activityName the activity name
	 */
	public static void logPageView(final String activityName)
	{
		// Nothing is built or sent unless FlurryAgent.isInitialized() returns true; isEnabled exposes
		// that same check.
		if (FlurryAgent.isInitialized())
		{
			final Map<String, String> params =
				new HashMap<String, String>();
			params.put("package_name", "com.example.Wild.Animal.Wallpapers.HD");

			// Null or empty names are left out rather than sent as a blank activity_type.
			if ((activityName != null)
			&& !activityName.equals(""))
			{
				params.put("activity_type", activityName);
			}

			FlurryAgent.logEvent("page_view", params);
		}
	}
	
	public static boolean isEnabled()
	{
	   return FlurryAgent.isInitialized();
	}
	
	public static void startSession()
	{
	   if (FlurryAgent.isInitialized())
	   {
	      FlurryAgent.onStartSession();
	   }
	}
	
	public static void logBannerAd()
	{
		if (FlurryAgent.isInitialized())
        {
           final Map<String, String> params =
              new HashMap<String, String>();
           params.put("package_name", "com.example.Wild.Animal.Wallpapers.HD");        
   
           FlurryAgent.logEvent("banner_ad", params);
        }
	}
}
