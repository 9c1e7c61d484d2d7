/*
 * Reports, from the build's manufacturer and model strings, whether the device is one where
 * setting a wallpaper is treated as unsupported.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.os.Build;

/**
 * What the device the app runs on can do.
 */
final class DeviceCapabilities {
    private DeviceCapabilities() {
    }

    /**
     * True on Amazon's Kindle Fire tablets (model "Kindle Fire" or "KF..."), whose own home screen
     * takes no wallpaper from apps.
     */
    static boolean isWallpaperUnsupported() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
                && (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF"));
    }
}
