/*
 * BaseAdProvider subclass in which every override reports no ad: never ready, never able to show
 * in any activity, and priority 0.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad provider that does nothing.
 *
 */
public final class NoOpAdFour extends BaseAdProvider
{
    @Override
    protected boolean isReady()
    {
        return false;
    }

    @Override
    protected boolean canShowIn(final Activity activity,
                                final View containerView)
    {
        return false;
    }

    @Override
    public boolean show(final Activity activity,
                        final ViewGroup container,
                        final int placeholderResourceId)
    {
        // Returns false without touching the container or the placeholder id.
        return false;
    }

    @Override
    protected int getPriority()
    {
        return 0;
    }
}
