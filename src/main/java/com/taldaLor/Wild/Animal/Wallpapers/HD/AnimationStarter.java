/*
 * Runnable that starts a stored animation on a view when it runs, and skips the call if the view
 * is gone, was never given an animation, or has visibility GONE.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a view, if the view is still
 * reachable and not gone.
 *
 */
final class AnimationStarter implements Runnable
{
    /**
     * Weak reference, so a pending runnable does not keep the view alive; get() returns null once
     * the view is collected.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(final View view,
                            final Animation animation)
    {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run()
    {
        final View view = viewRef.get();

        if ((view != null)
        && (animation != null)
        && (view.getVisibility() != View.GONE))
        {
            view.startAnimation(animation);
        }
    }
}
