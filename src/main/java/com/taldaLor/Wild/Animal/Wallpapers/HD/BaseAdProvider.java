/*
 * Contract for a banner source. AdBannerHelper sorts providers by getPriority, highest first, and
 * calls show only after isReady and canShowIn both return true. The result of show decides whether
 * a banner is logged.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that can show a banner; AdBannerHelper asks them in order of priority.
 */
public abstract class BaseAdProvider {
    protected abstract boolean isReady();

    protected abstract boolean canShowIn(Activity activity, View containerView);

    public abstract boolean show(Activity activity, ViewGroup container, int placeholderResourceId);

    protected abstract int getPriority();
}
