/*
 * Serves the app's bundled assets as read-only content, mapping each URI path to an asset name.
 * The query method reports one JPEG row per URI, and the asset-file open methods hand back
 * descriptors from the AssetManager that onCreate stores. Insert, update and delete change
 * nothing.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate, which the platform calls before query or any open method runs.
     */
    private AssetManager assetManager;

    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Drops the leading slash, so a path like "/images/a.jpg" becomes the asset name
        // "images/a.jpg".
        final String filename = uri.getPath().substring(1);
        long assetFileSize = 0;

        if (filename != null) {
            try {
                // openFd throws IOException when the asset is missing or stored compressed,
                // leaving the size at zero.
                AssetFileDescriptor descriptor = assetManager.openFd(filename);
                if (descriptor != null) {
                    assetFileSize = descriptor.getLength();
                    descriptor.close();
                }
            }
            catch (IOException e) {
                // File size stays unknown; the size column is left out below.
            }
        }

        String[] columnNames;
        // A size of zero, whether the file is empty or could not be opened, leaves out the SIZE
        // column.
        if (assetFileSize == 0) {
            columnNames = new String[] {
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
            };
        }
        else {
            columnNames = new String[] {
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
            };
        }

        MatrixCursor cursor = new MatrixCursor(columnNames);

        if (assetFileSize == 0) {
            // Name and DATA both take the last segment, so "/images/a.jpg" gives "a.jpg" for both,
            // not a file path.
            cursor.addRow(new Object[] {
                uri.getLastPathSegment(),
                "image/jpeg",
                uri.getLastPathSegment()
            });
        }
        else {
            cursor.addRow(new Object[] {
                uri.getLastPathSegment(),
                assetFileSize,
                "image/jpeg",
                uri.getLastPathSegment()
            });
        }

        return cursor;
    }

    /**
     * Writes are ignored and report zero affected rows.
     */
    @Override
         public int update(Uri uri, ContentValues values, String selection,
                 String[] selectionArgs) {
             return 0;
         }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever its extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Reads are served by the asset-file overrides below, not this method.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        final String filename = uri.getPath().substring(1);

        if (filename == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            // The caller owns the returned descriptor and must close it.
            return assetManager.openFd(filename);
        }
        catch (final IOException e) {
            // Any IOException becomes a FileNotFoundException carrying the localized message, the
            // only checked exception this method may throw.
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        final String filename = uri.getPath().substring(1);

        if (filename == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try {
            // The MIME filter and options are not consulted; the same asset descriptor is returned
            // for any requested type.
            return assetManager.openFd(filename);
        }
        catch (final IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }
}
