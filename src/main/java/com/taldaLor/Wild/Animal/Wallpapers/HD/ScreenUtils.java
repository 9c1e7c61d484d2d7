/*
 * Reads the resources' configuration and display metrics: whether the smallest width is at least
 * 600 dp, and the screen width in pixels.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;

/**
 * Screen facts for laying out grids.
 */
final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Columns follow the list's own width on large screens (600 dp and wider). */
    static boolean shouldAdjustColumns(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    static int getScreenWidth(Context context) {
        // The width in pixels for the current orientation, not in dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
