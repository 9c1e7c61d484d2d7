/*
 * BaseAdProvider subclass where each override ignores its arguments: it is never ready, can show
 * in nothing, and has priority 0.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad provider that does nothing.
 *
 */
public final class NoOpAdTwo extends BaseAdProvider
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
        // show returns false without using the activity, the container or the placeholder id.
        return false;
    }

    @Override
    protected int getPriority()
    {
        return 0;
    }
}
