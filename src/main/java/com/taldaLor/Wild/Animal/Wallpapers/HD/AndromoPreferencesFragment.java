/*
 * Empty abstract base over the support library's PreferenceFragmentCompat for preference screens.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class AndromoPreferencesFragment extends PreferenceFragmentCompat {
}
