/*
 * Resolves the theme's windowBackground and returns it only when it is a colour value.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the window background colour of a context's theme.
 */
final class WindowColorResolver {
    private WindowColorResolver() {
    }

    /** The theme's window background colour, or -1 when it is not a colour. */
    static int resolve(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references to the final value; a drawable or any other non-colour
        // type falls outside the colour range and gives -1.
        if (context.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return -1;
    }
}
