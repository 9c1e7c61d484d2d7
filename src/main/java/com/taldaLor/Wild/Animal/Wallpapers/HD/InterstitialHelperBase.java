/*
 * Base for interstitial ad helpers: subclasses report readiness and a show-state policy, and
 * showAd decides when the caller's action runs relative to the ad. The action runs at most once
 * per call: before showing, after showing, at once when no ad is ready, or later from onAdClosed
 * or onAdFailed, depending on the policy. Each run path also calls
 * AdBannerHelper.afterInterstitial. The static audio fields are shared by all instances and
 * updated by the nested receiver.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	boolean enabled = true;

	/* Private members */
	private Runnable pendingAction;
	/**
	 * Receiver for audio playback broadcasts.
	 */
	static AudioServiceReceiver audioReceiver;
	static boolean audioPaused;
	static Context appContext;
	static AudioItem pendingAudioItem;

	/**
	 * Clearing after the run keeps a later close or fail callback from repeating the same action.
	 */
	private void runPendingAction(){
		if (pendingAction != null){
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected abstract int getShowState();
	protected abstract boolean isReady();
	protected abstract boolean isLoaded();
	protected abstract void loadAd();
	protected abstract boolean canShowFrom(Activity context);

	protected void onHidden() { /* default no-op */ }

	protected final void onAdClosed(){
		if (getShowState() == AdShowState.RUN_ON_CLOSE || getShowState() == AdShowState.RUN_ON_CLOSE_OR_FAIL)
			runPendingAction();
		AdBannerHelper.afterInterstitial();
	}

	protected final void onAdFailed(){
		if (getShowState() == AdShowState.RUN_ON_CLOSE_OR_FAIL)
			runPendingAction();
		AdBannerHelper.afterInterstitial();
	}

	public final boolean showAd(Runnable action){
		pendingAction = action;
		if (getShowState() == AdShowState.RUN_BEFORE_SHOW){
			runPendingAction();
			AdBannerHelper.afterInterstitial();
		}

		boolean result = isReady();
		// When no ad is ready the action runs now instead of waiting for a close callback, and the
		// return value tells the caller whether an ad was ready.
		if (!result || getShowState() == AdShowState.RUN_AFTER_SHOW){
			runPendingAction();
			AdBannerHelper.afterInterstitial();
		}
		return result;
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent receivedIntent) {
			// Check that we receive correct intent
			if (receivedIntent == null || !"".equals(receivedIntent.getAction())) {
				return;
			}

			String playbackStateString = receivedIntent.getStringExtra("");
			switch (AudioEvents.PlaybackState.valueOf(playbackStateString)) {
				case Paused:
					// audioPaused is reset after capturing the item, so only the first paused
					// broadcast stores one.
					if (audioPaused)
					{
						pendingAudioItem = receivedIntent.getParcelableExtra("");
						audioPaused = false;
					}
					break;
			}
		}
	}
}
