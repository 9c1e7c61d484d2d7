/*
 * Holds the Placement values recorded with banner requests; CONTENT is the only one.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * Where banners are placed.
 */
final class AdSettings {
    enum Placement {
        CONTENT
    }

    private AdSettings() {
    }
}
