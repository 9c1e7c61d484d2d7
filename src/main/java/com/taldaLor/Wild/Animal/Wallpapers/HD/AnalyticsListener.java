/*
 * Handles Flurry's session-start callback by tagging the session with a package_name property and
 * logging an app_launch event.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry callback that logs the app launch event.
 *
 */
final class AnalyticsListener implements FlurryAgentListener
{
	@Override
    public void onSessionStarted()
    {
	    FlurryAgent.addSessionProperty("package_name", "com.example.Wild.Animal.Wallpapers.HD");

        // The same package_name value is also sent as an event parameter, so it reaches the
        // app_launch event itself.
        final Map<String, String> params =
				new HashMap<String, String>();
    	params.put("package_name", "com.example.Wild.Animal.Wallpapers.HD");

		FlurryAgent.logEvent("app_launch", params);
    }
}
