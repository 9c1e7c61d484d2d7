/*
 * Decides from the system configuration's UI mode whether the system wallpaper picker is offered,
 * and opens it with ACTION_SET_WALLPAPER. supportsSetAsChooser makes the same check as
 * hasFallbackHandler.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The system's own wallpaper picker, used when no app takes the "Set as" chooser.
 */
final class WallpaperFallback {
    private WallpaperFallback() {
    }

    /** True where the system picker can stand in for the "Set as" chooser. */
    static boolean supportsSetAsChooser() {
        return hasFallbackHandler();
    }

    /** Televisions and watches have no wallpaper picker; other devices do. */
    static boolean hasFallbackHandler() {
        // The mask keeps only the device-type bits and drops the night-mode bits, so a television
        // in night mode still matches TELEVISION.
        int uiModeType = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiModeType != Configuration.UI_MODE_TYPE_TELEVISION
                && uiModeType != Configuration.UI_MODE_TYPE_WATCH;
    }

    static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
