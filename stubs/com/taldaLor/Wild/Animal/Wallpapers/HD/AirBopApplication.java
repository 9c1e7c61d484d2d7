package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Application;

/**
 * Stand-in for the push service's application base class (its SDK is not served by any package
 * registry); a plain Application.
 */
public class AirBopApplication extends Application {
}
