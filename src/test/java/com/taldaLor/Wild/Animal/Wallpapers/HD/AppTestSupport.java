/*
 * Static helpers shared by the app's Robolectric tests. launchGrid and openDetail build activities
 * through setup, launchGrid from the manifest's launch intent. idleUntil and the context-menu
 * helpers run the main looper so that posted work lands before any check. Asset colours come from
 * decoding an asset and reading its centre pixel, the same read used on shown bitmaps, so tests
 * match a view to an asset by that pixel. LegacyMediaStore is a provider that keeps inserted file
 * paths in a list and answers queries by them.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: starting screens, waiting, menus and the assets. */
final class AppTestSupport {
    static final String FOLDER = "Gallery151527/gallery_797554_333925_151527/";

    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity the manifest names, as the home screen would. */
    static Gallery151527 launchGrid() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup takes the activity through create, start, resume and visible, so the grid is laid
        // out when it is returned; the cast fails if the manifest's launcher is another activity.
        return (Gallery151527) Robolectric.buildActivity(Gallery151527.class, launch).setup().get();
    }

    static Gallery151527_Content openDetail(Integer position) {
        Intent intent = new Intent(app(), Gallery151527_Content.class);
        // With null the intent carries no index_position extra, so tests can open a detail screen
        // without one.
        if (position != null) {
            intent.putExtra("index_position", position);
        }
        return Robolectric.buildActivity(Gallery151527_Content.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; photos decode on background threads. */
    static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // The looper is idled before each check, so results posted by finished tasks are applied
        // first; the check runs at least once even when the deadline has already passed.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        } while (System.currentTimeMillis() < deadline);
        // Fails after about ten seconds of polling in 10 ms steps.
        throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    static View cell(Gallery151527 grid, int position) {
        // Position is an index among the laid-out child cells, not an adapter position.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** True once every cell of the grid shows its thumbnail. */
    static boolean thumbnailsShown(Gallery151527 grid) {
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out cells are checked, so a grid with no children counts as done.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Long-presses the view and returns the list of the menu that opens. */
    private static ListView openContextMenu(View view) {
        assertTrue(view.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The context menu shows as an AlertDialog, and the latest dialog is taken to be the menu
        // just opened.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Long-presses the view and picks the item with that title from the menu that opens. */
    static void chooseFromContextMenu(View view, String title) {
        ListView list = openContextMenu(view);
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((MenuItem) list.getItemAtPosition(i)).getTitle().toString())) {
                // getChildAt(i) assumes the list's visible children start at item 0, so the item
                // must be on screen without scrolling.
                list.performItemClick(list.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Throws when no item has that title, naming the missing one.
        throw new AssertionError("no menu item " + title);
    }

    static List<String> menuTitles(View view) {
        ListView list = openContextMenu(view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((MenuItem) list.getItemAtPosition(i)).getTitle().toString());
        }
        return titles;
    }

    static byte[] asset(String name) throws IOException {
        try (InputStream in = app().getAssets().open(FOLDER + name)) {
            return in.readAllBytes();
        }
    }

    static int centreColour(Bitmap bitmap) {
        // Integer division takes the lower-right of the two middle pixels for even sizes; a 4x4
        // bitmap reads (2,2).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int assetColour(String name) throws IOException {
        byte[] bytes = asset(name);
        // The asset is decoded at full size, so a shown bitmap matches only if sampling keeps the
        // same centre pixel.
        return centreColour(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    static int shownColour(ImageView view) {
        // Throws ClassCastException when the drawable is not a BitmapDrawable, and
        // NullPointerException when the view has none.
        return centreColour(((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /**
     * The device's media store as it answers an app that targets API 28: rows found and added by
     * file path. Robolectric's own refuses file paths, as it does for newer apps.
     */
    static final class LegacyMediaStore extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            // The first selection argument is taken as the path; a known path returns one row
            // whose _ID is its list index + 1, so the first path inserted gives 1, the same id
            // insert returned for it.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[] {paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            // Ids count from 1 in insertion order; a path inserted twice gets a second id, while
            // query answers with the first.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
