/*
 * Checks the grid activity the app starts on and the image cache its cells load through. The first
 * test checks that every thumbnail cell shows its own asset's colour, that the toolbar has a title
 * and no up arrow, that the ad layout stays empty, and that launch analytics were logged. Other
 * tests cover a tap opening the detail screen at the tapped position. They also cover cache hits
 * that start no task, and a cell whose tag changes while its load is still running.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Test
    public void appStartsOnAGridWithEveryPhotoInItsCell() throws Exception {
        Gallery151527 grid = launchGrid();
        String[] thumbnails = grid.getResources().getStringArray(R.array.Gallery151527_photo_index_files);
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler);
        // Every thumbnail must have a laid-out child, so the whole set fits in the list at once.
        assertEquals(thumbnails.length, list.getChildCount());
        // Thumbnails arrive asynchronously; the test waits until all are shown before comparing
        // each cell's colour with its asset.
        idleUntil(() -> thumbnailsShown(grid));
        for (int i = 0; i < thumbnails.length; i++) {
            assertEquals(assetColour(thumbnails[i]), shownColour((ImageView) cell(grid, i).findViewById(R.id.thumbnail)));
        }

        ActionBar toolbar = grid.getSupportActionBar();
        assertEquals(grid.getString(R.string.Gallery151527_activity_title), toolbar.getTitle().toString());
        assertEquals(0, toolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The no-op ad providers are never ready, so the banner layout stays empty.
        assertEquals(0, ((LinearLayout) grid.findViewById(R.id.contentAdLayout)).getChildCount());

        List<String> log = new ArrayList<>();
        // Gathers messages logged under the Analytics tag; the whole list is the failure message,
        // so a mismatch shows everything that was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) log.add(item.msg);
        assertTrue(log.toString(), log.contains("session start"));
        assertTrue(log.toString(), log.contains("event app_launch {package_name=com.example.Wild.Animal.Wallpapers.HD}"));
        assertTrue(log.toString(), log.contains(
                "event page_view {activity_type=Photo Index, package_name=com.example.Wild.Animal.Wallpapers.HD}"));
    }

    @Test
    public void tapOnTheThirdCellOpensTheDetailScreenOnTheThirdPhoto() {
        Gallery151527 grid = launchGrid();
        cell(grid, 2).performClick();

        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery151527_Content.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a real position 0.
        assertEquals(2, next.getIntExtra("index_position", -1));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aCachedPhotoIsReturnedWithoutLoadingAgain() {
        String path = FOLDER + "wolf.jpg";
        ImageView view = new ImageView(app());
        // The task compares the view's tag with its path before binding, so the tag must match for
        // the drawable to be set.
        view.setTag(path);
        // load returns the drawable at once on a cache hit, or null while the given task fetches
        // it; in that case the test waits for the task to set the drawable and takes that.
        BitmapDrawable first = AdManager.getInstance(app()).load(path, new ThumbnailLoadTask(view, path));
        if (first == null) {
            idleUntil(() -> view.getDrawable() != null);
            first = (BitmapDrawable) view.getDrawable();
        }
        // A hit starts no task, so none is needed.
        assertSame(first, AdManager.getInstance(app()).load(path, null));
    }

    @Test
    public void aRecycledCellKeepsNoPhotoOfItsFormerPath() throws Exception {
        String former = FOLDER + "zebra.jpg";
        ImageView cell = new ImageView(app());
        cell.setTag(former);
        ThumbnailLoadTask task = new ThumbnailLoadTask(cell, former);
        task.execute();
        // Re-tagging the view before the result arrives mimics a recycled cell that now shows
        // another photo.
        cell.setTag(FOLDER + "lion.jpg");
        // get blocks until the background load ends. Idling then lets the result be delivered on
        // the main thread, where the changed tag must keep it off the view.
        BitmapDrawable loaded = task.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(cell.getDrawable());
        // Even though the view ignored it, the bitmap is still cached under the former path.
        assertSame(loaded, AdManager.getInstance(app()).load(former, null));
    }
}
