/*
 * Boots the launcher screen through AppTestSupport.launchGrid, then runs the main looper until
 * every laid-out grid cell shows a decoded thumbnail or ten seconds pass. It prints the screen,
 * the toolbar title, the cell count and which asset each cell shows. Cells are matched to assets
 * by colour: each asset's centre pixel is decoded and mapped to its path, and describe looks up
 * the centre pixel of the cell's bitmap. Analytics log lines are printed last. The decor view is
 * then drawn into a bitmap and written as a PNG to the path in the screenshot property.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.FOLDER;
import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.assetColour;
import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.centreColour;
import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.launchGrid;
import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.thumbnailsShown;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the Application and the launcher activity
 * that the manifest names. Prints what the screen shows and saves it as a PNG (-Dscreenshot).
 * Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Gallery151527 activity = launchGrid();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        String[] thumbnails = app.getResources().getStringArray(R.array.Gallery151527_photo_index_files);
        // The thumbnails decode on background threads; wait until every cell shows one.
        long deadline = System.currentTimeMillis() + 10000;
        // Unlike idleUntil, this loop does not fail on timeout; the report prints whatever has
        // loaded by then.
        while (!thumbnailsShown(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            // Idling the main looper runs the posted onPostExecute calls that set each decoded
            // drawable on its cell.
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Toolbar title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Grid: " + grid.getChildCount() + " cells of " + thumbnails.length + " photos");
        Map<Integer, String> assetByColour = new HashMap<>();
        // Two assets with the same centre colour share one key, so the later name in the array
        // wins.
        for (String name : thumbnails) {
            assetByColour.put(assetColour(name), FOLDER + name);
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println("  cell " + (i + 1) + ": " + describe(thumbnail, assetByColour));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            System.out.println("Log Analytics: " + item.msg);
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the PNG holds the whole window as
        // drawn in native graphics mode.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        String path = System.getProperty("screenshot", "screenshot.png");
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    /** Names the asset whose colour the cell shows. */
    private static String describe(ImageView thumbnail, Map<Integer, String> assetByColour) {
        // A cell whose image is still empty, or holds something other than a bitmap, reports no
        // photo.
        if (!(thumbnail.getDrawable() instanceof BitmapDrawable)) {
            return "no photo";
        }
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        int colour = centreColour(shown);
        // The colour is masked to its low 24 bits, dropping alpha, so 0xFF3366CC prints as
        // #3366CC. A cell whose centre pixel matches no asset's is reported as unknown photo.
        return String.format("%s (%dx%d, #%06X)", assetByColour.getOrDefault(colour, "unknown photo"),
                shown.getWidth(), shown.getHeight(), colour & 0xFFFFFF);
    }
}
