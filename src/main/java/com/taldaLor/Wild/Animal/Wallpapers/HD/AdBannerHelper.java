/*
 * Keeps a static list of banner providers that initialize fills and sorts; initialize must run
 * first, or loadBanner finds no provider. loadBanner records the activity, layout and placement,
 * then asks providers in priority order and stops at the first that is ready and can show in the
 * layout. A banner is logged only when that provider's show succeeds. afterInterstitial reuses the
 * recorded request to load the banner again.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows a banner in a screen's ad layout from the first ad provider, by priority, that is ready
 * and can show there.
 */
final class AdBannerHelper {
    private static final List<BaseAdProvider> providers = new ArrayList<BaseAdProvider>();

    /** The last banner asked for, loaded again after an interstitial. */
    private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
    private static WeakReference<LinearLayout> lastLayout = new WeakReference<LinearLayout>(null);
    private static AdSettings.Placement lastPlacement;

    private AdBannerHelper() {
    }

    static void initialize() {
        providers.clear();
        providers.add(new NoOpAdOne());
        providers.add(new NoOpAdTwo());
        providers.add(new NoOpAdThree());
        providers.add(new NoOpAdFour());
        // Highest priority first; the sort is stable, so equal priorities keep this order.
        Collections.sort(providers, new Comparator<BaseAdProvider>() {
            @Override
            public int compare(BaseAdProvider first, BaseAdProvider second) {
                // Subtracting first's priority from second's sorts in descending order; for
                // priorities 1 and 5 the result is 4, which puts the 5 first.
                return second.getPriority() - first.getPriority();
            }
        });
    }

    static void loadBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        // The request is recorded even when the layout is null, so a later afterInterstitial
        // repeats it and stops at the same check.
        lastActivity = new WeakReference<Activity>(activity);
        lastLayout = new WeakReference<LinearLayout>(layout);
        lastPlacement = placement;
        if (layout == null) {
            return;
        }

        for (BaseAdProvider provider : providers) {
            if (provider.isReady() && provider.canShowIn(activity, layout)) {
                if (provider.show(activity, layout, View.NO_ID)) {
                    Analytics.logBannerAd();
                }
                // Returns even when show fails, so no lower-priority provider is tried.
                return;
            }
        }
    }

    static void afterInterstitial() {
        Activity activity = lastActivity.get();
        // Weak references let the screen be collected; an activity that is gone or finishing gets
        // no reload.
        if (activity != null && !activity.isFinishing()) {
            loadBanner(activity, lastLayout.get(), lastPlacement);
        }
    }
}
