/*
 * Holds one process-wide LruCache of decoded photos keyed by asset path. load returns a cached
 * drawable, or starts the given ThumbnailLoadTask on the shared thread pool and returns null. The
 * task calls put when decoding ends, so later loads of that path hit the cache.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Loads the gallery's photos from the assets and keeps them in a memory cache shared by the
 * screens.
 */
public final class AdManager {
    private static AdManager instance;

    private final LruCache<String, BitmapDrawable> cache;

    private AdManager(Context context) {
        // An eighth of the app's memory class, counted in kilobytes.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The budget is counted in KB: a memory class of 256 MB gives 256 * 1024 / 8 = 32768 KB,
        // the same units sizeOf returns.
        cache = new LruCache<String, BitmapDrawable>(activityManager.getMemoryClass() * 1024 / 8) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                // A 100x100 ARGB_8888 bitmap is 40000 bytes, which gives 39 + 1 = 40 KB; the added
                // 1 also keeps tiny bitmaps from costing 0.
                return drawable.getBitmap().getByteCount() / 1024 + 1;
            }
        };
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the singleton holds on to no activity.
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached photo, or null after starting the task that loads it.
     */
    public BitmapDrawable load(String assetPath, ThumbnailLoadTask task) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached == null) {
            // The task runs only here; a task passed for a path that is already cached is never
            // executed.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return cached;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
