/*
 * Fills InterstitialHelperBase's hooks for a helper that never has an ad: isReady, isLoaded and
 * canShowFrom all return false and loadAd does nothing. ActivityNavigator's action is therefore
 * left to the base class's not-ready path.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;

/**
 * Interstitial helper with no ad network: never ready, so the action runs at once.
 */
final class NoOpInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected int getShowState() {
        return AdShowState.RUN_ON_CLOSE;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected void loadAd() {
        // No ad network to load from.
    }

    @Override
    protected boolean canShowFrom(Activity context) {
        return false;
    }
}
