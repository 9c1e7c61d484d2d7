/*
 * A RecyclerView that lets go of its adapter whenever it leaves its window; construction is
 * identical to the base class.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(final Context context) {
        super(context);
    }

    public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Runs after the base detach; passing true also recycles the item views currently shown.
        swapAdapter(null, true);
    }
}
