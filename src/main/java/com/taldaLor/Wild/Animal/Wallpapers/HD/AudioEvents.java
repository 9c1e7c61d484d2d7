/*
 * Names the playback states carried by audio broadcasts; Paused is the only one.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * States reported by audio playback broadcasts.
 */
final class AudioEvents {
    enum PlaybackState {
        Paused
    }

    private AudioEvents() {
    }
}
