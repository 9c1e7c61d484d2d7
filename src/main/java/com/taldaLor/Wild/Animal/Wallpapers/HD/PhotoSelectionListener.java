/*
 * Callback that receives the picked photo's position in the gallery.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

/**
 * Told which photo of a gallery was picked.
 */
public interface PhotoSelectionListener {
    void onPhotoSelected(int index);
}
