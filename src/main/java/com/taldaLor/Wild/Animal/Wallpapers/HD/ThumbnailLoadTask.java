/*
 * The constructor, running on the calling thread, captures the view's target size and the shared
 * AdManager. In the background the asset is read twice: once for its bounds only, and once to
 * decode with the power-of-two sample size found. onPostExecute caches any result, and sets it on
 * the view only if the view still exists and its tag equals the asset path.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes a photo from the assets off the main thread, no larger than the view needs, caches it
 * and shows it in the view unless the view has since been bound to another path (its tag).
 */
public final class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final WeakReference<ImageView> viewRef;
    private final String assetPath;
    private final Resources resources;
    private final AdManager adManager;
    private final int width;
    private final int height;

    public ThumbnailLoadTask(ImageView view, String assetPath) {
        viewRef = new WeakReference<ImageView>(view);
        this.assetPath = assetPath;
        resources = view.getResources();
        adManager = AdManager.getInstance(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout size wins over the measured one; a view with no fixed size that has not
        // been laid out gives 0, which turns sampling off.
        width = lp != null && lp.width > 0 ? lp.width : view.getWidth();
        height = lp != null && lp.height > 0 ? lp.height : view.getHeight();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        AssetManager assets = resources.getAssets();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(assets, options);

            // Halve while the result still covers the view.
            options.inSampleSize = 1;
            // For a 2000x1500 asset and a 400x300 view, 1000x750 and 500x375 both still cover the
            // view but 250x187 does not, so inSampleSize ends at 4 and the bitmap is 500x375.
            while (width > 0 && height > 0
                    && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(assets, options);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            // A missing or unreadable asset yields null, which onPostExecute ignores.
            return null;
        }
    }

    private Bitmap decode(AssetManager assets, BitmapFactory.Options options) throws IOException {
        // Each decode opens a fresh stream, because the bounds pass has consumed the first one.
        InputStream in = assets.open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        // The drawable is cached even when the view has moved on, so the next load of that path
        // returns at once.
        adManager.put(assetPath, drawable);
        ImageView view = viewRef.get();
        if (view != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
