/*
 * BaseAdProvider subclass in which every override returns a fixed value: isReady and canShowIn
 * give false, and getPriority gives 0.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad provider that does nothing.
 *
 */
public final class NoOpAdThree extends BaseAdProvider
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
        // No view is added or changed. The call only reports false, whatever activity, container
        // or placeholder id it receives.
        return false;
    }

    @Override
    protected int getPriority()
    {
        return 0;
    }
}
