/*
 * Checks the set-as-wallpaper flow from both screens. With write permission granted, the photo is
 * copied under a public Pictures subfolder and inserted into LegacyMediaStore. It is then offered
 * through a chooser of attach-data intents. Without the permission, the rationale dialog or the
 * permission result decides whether the flow goes on. Further tests cover the fallbacks when no
 * chooser or picker resolves, and a device that gets no wallpaper item at all.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String WALLPAPER = "Set as wallpaper";
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list of recorded
     * paths.
     */
    private final LegacyMediaStore mediaStore = new LegacyMediaStore();

    @Before
    public void mediaStore() {
        // Registered under the MediaStore authority so the app's inserts reach this instance.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    private static void grant() {
        // Granting before launch makes the copy happen at once, with no permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The chooser offers the MediaStore row of a copy, byte for byte, of the photo. */
    private void assertChooserForCopy(Intent chooser, String photo, String copy) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Both grant flags must be set on the attach intent, not just one.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, attach.getFlags() & grants);

        // Copies are written to a fixed subfolder of public Pictures under the given name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Wild Animal Wallpapers HD/" + copy);
        assertArrayEquals(asset(photo), Files.readAllBytes(file.toPath()));
        // Rows are numbered from 1 in insertion order, so the copy's index in the recorded paths
        // plus one is its row; a second copy in one test gets row 2.
        int row = mediaStore.paths.indexOf(file.getAbsolutePath()) + 1;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + row, attach.getData().toString());
    }

    @Test
    public void longPressOnAGridPhotoOffersACopyOfItAsWallpaper() throws Exception {
        grant();
        Gallery151527 grid = launchGrid();
        // Cell 1 holds tiger.jpg, saved as the first copy under the base name.
        chooseFromContextMenu(cell(grid, 1), WALLPAPER);
        assertChooserForCopy(shadowOf(grid).getNextStartedActivity(), "tiger.jpg", "wallpaper.jpg");
    }

    @Test
    public void detailItemOffersACopyOfThePhotoUnderAFreshNameEachTime() throws Exception {
        grant();
        Gallery151527_Content detail = openDetail(2);
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        assertChooserForCopy(shadowOf(detail).getNextStartedActivity(), "elephant.jpg", "wallpaper.jpg");

        // A second request for the same photo keeps the first copy and saves the next one as
        // wallpaper1.jpg.
        chooseFromContextMenu(detail.viewPager.findViewWithTag(FOLDER + "elephant.jpg"), WALLPAPER);
        assertChooserForCopy(shadowOf(detail).getNextStartedActivity(), "elephant.jpg", "wallpaper1.jpg");
    }

    @Test
    public void rationaleCancelDropsTheRequestAndOkAsksWithCode2() {
        // Makes the rationale dialog appear before any request is made.
        shadowOf(app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery151527 grid = launchGrid();

        chooseFromContextMenu(cell(grid, 0), WALLPAPER);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog without asking for the permission.
        assertNull(shadowOf(grid).getLastRequestedPermission());

        chooseFromContextMenu(cell(grid, 0), WALLPAPER);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK goes on to the request, made with request code 2.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aDenialDoesNothingAndAGrantGoesOnWithTheSamePhoto() throws Exception {
        Gallery151527 grid = launchGrid();
        chooseFromContextMenu(cell(grid, 4), WALLPAPER);
        // Without the grant, the long press only requests the permission.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        shadowOf(grid).getNextStartedActivity(); // the system's permission prompt
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        grid.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(grid).getNextStartedActivity());

        grant();
        // Once granted, the result callback finishes the pending action with cell 4's photo,
        // giraffe.jpg, chosen before the prompt.
        grid.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertChooserForCopy(shadowOf(grid).getNextStartedActivity(), "giraffe.jpg", "wallpaper.jpg");
    }

    @Test
    public void withoutAChooserTheSystemPickerOpens() {
        grant();
        // checkActivities makes starting an intent that nothing resolves fail, so the chooser
        // cannot open and the app must fall back.
        shadowOf(app()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        // Only the system wallpaper picker resolves, so the fallback starts ACTION_SET_WALLPAPER.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        Gallery151527_Content detail = openDetail(0);

        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    @Config(qualifiers = "television")
    public void withoutAChooserOrPickerThePhotoIsSetDirectly() {
        grant();
        // No picker is registered here, so neither the chooser nor a picker resolves and the photo
        // is written straight to WallpaperManager.
        shadowOf(app()).checkActivities(true);
        Gallery151527 grid = launchGrid();

        chooseFromContextMenu(cell(grid, 3), WALLPAPER);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The success toast waits for the wallpaper-changed broadcast, so the test sends it by
        // hand.
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsupportedDeviceIsOfferedNoWallpaperItem() {
        // Sets a manufacturer and model for which the app leaves out the wallpaper item.
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("KFTT");
        Gallery151527_Content detail = openDetail(0);

        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        // The item is missing from both the toolbar menu and the page's long-press menu.
        assertFalse(menuTitles(detail.viewPager.findViewWithTag(FOLDER + "lion.jpg")).contains(WALLPAPER));
    }
}
