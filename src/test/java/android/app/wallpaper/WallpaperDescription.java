package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type, which the SDK 35
 * runtime lacks; without it WallpaperManager cannot load in tests. Never instantiated on SDK 35.
 */
public final class WallpaperDescription {
}
