package com.taldaLor.Wild.Animal.Wallpapers.HD;

import com.flurry.android.a;
import com.flurry.android.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry callback that logs the app launch event.
 *
 */
final class AnalyticsListener implements b
{
	@Override
    public void a()
    {
	    // The package name is passed twice: once directly, then inside the app_launch event
	    // parameters.
	    a.a("package_name", "com.example.Wild.Animal.Wallpapers.HD");

        final Map<String, String> params =
				new HashMap<String, String>();
    	params.put("package_name", "com.example.Wild.Animal.Wallpapers.HD");

		a.a("app_launch", params);
    }
}
