/*
 * Starts the given intent from the activity through a shared NoOpInterstitialHelper's showAd,
 * which receives the start as a Runnable, so the helper decides when the screen opens relative to
 * any ad.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens through the app's interstitial helper, so an ad may show on the way.
 */
final class ActivityNavigator {
    private static final InterstitialHelperBase interstitialHelper = new NoOpInterstitialHelper();

    private ActivityNavigator() {
    }

    static void navigate(final Activity activity, final Intent intent) {
        interstitialHelper.showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
