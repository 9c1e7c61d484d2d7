/*
 * Checks sharing a photo from both screens, and the content provider that serves the photo assets.
 * Either share path must start a chooser wrapping a send intent. Its stream URI, opened through
 * the content resolver, must yield exactly the asset's bytes. The provider test checks the
 * metadata columns, typed opening, and the response to a path with no asset.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Every shared URI is this authority followed by the asset folder and file name.
     */
    private static final String AUTHORITY = "content://com.taldaLor.Wild.Animal.Wallpapers.HD.provider.FileAssetProvider/";

    /** The chooser hands on a URI that reads back, through the provider, as the photo's asset. */
    private static void assertSharesPhoto(Intent chooser, String photo) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent travels inside the chooser's EXTRA_INTENT, with the photo's URI as its
        // stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY + FOLDER + photo, uri.toString());
        // Opening the URI through the resolver goes through the provider's open path, so both the
        // URI's text and what it serves are checked.
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(asset(photo), in.readAllBytes());
        }
    }

    @Test
    public void sharingAGridPhotoHandsOnThePhotoItself() throws Exception {
        Gallery151527 grid = launchGrid();
        // Cell 0 holds lion.jpg; it is shared from the cell's long-press menu.
        chooseFromContextMenu(cell(grid, 0), "Share");
        assertSharesPhoto(shadowOf(grid).getNextStartedActivity(), "lion.jpg");
    }

    @Test
    public void sharingADetailPhotoHandsOnThePhotoItself() throws Exception {
        // Position 5 is wolf.jpg in the photo arrays; it is shared from the toolbar item.
        Gallery151527_Content detail = openDetail(5);
        shadowOf(detail).clickMenuItem(R.id.share);
        assertSharesPhoto(shadowOf(detail).getNextStartedActivity(), "wolf.jpg");
    }

    @Test
    public void providerDescribesAndServesAssetsAndRefusesUnknownPaths() throws Exception {
        ContentResolver resolver = app().getContentResolver();
        Uri lion = Uri.parse(AUTHORITY + FOLDER + "lion.jpg");
        try (Cursor cursor = resolver.query(lion, null, null, null, null)) {
            // The columns come in a fixed order, so indices 0 to 2 below are name, size and type.
            assertEquals(Arrays.asList(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA), Arrays.asList(cursor.getColumnNames()));
            assertTrue(cursor.moveToFirst());
            assertEquals("lion.jpg", cursor.getString(0));
            assertEquals(asset("lion.jpg").length, cursor.getLong(1));
            assertEquals("image/jpeg", cursor.getString(2));
        }
        try (AssetFileDescriptor file = resolver.openTypedAssetFileDescriptor(lion, "image/*", null);
             InputStream in = file.createInputStream()) {
            assertArrayEquals(asset("lion.jpg"), in.readAllBytes());
        }

        Uri unknown = Uri.parse(AUTHORITY + FOLDER + "dodo.jpg");
        try (Cursor cursor = resolver.query(unknown, null, null, null, null)) {
            // No size is known for it, so that column is left out.
            assertEquals(3, cursor.getColumnCount());
        }
        try {
            resolver.openInputStream(unknown);
            fail();
        } catch (FileNotFoundException e) {
            // The message is the unable-to-open string formatted with the URI.
            assertEquals(app().getString(R.string.unable_to_open_file, unknown), e.getMessage());
        }
    }
}
