/*
 * BaseAdProvider subclass whose overrides all answer negatively: isReady and canShowIn return
 * false, and getPriority returns 0.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad provider that does nothing.
 *
 */
public final class NoOpAdOne extends BaseAdProvider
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
        // show does nothing and reports false, whatever activity, container or placeholder id is
        // passed.
        return false;
    }

    @Override
    protected int getPriority()
    {
        return 0;
    }
}
