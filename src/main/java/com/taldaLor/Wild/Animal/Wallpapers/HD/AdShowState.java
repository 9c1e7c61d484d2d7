/*
 * Integer codes an interstitial helper returns from getShowState to choose when the caller's
 * action runs relative to the ad.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * When InterstitialHelperBase runs the caller's action around an interstitial ad.
 */
final class AdShowState {
    static final int RUN_BEFORE_SHOW = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_CLOSE = 2;
    static final int RUN_ON_CLOSE_OR_FAIL = 3;

    private AdShowState() {
    }
}
