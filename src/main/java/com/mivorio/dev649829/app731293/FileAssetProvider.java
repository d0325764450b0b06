/*
 * Exposes files packaged in the app's assets through a read-only content provider that reports
 * every file as a JPEG. Each URI path, minus its leading slash, names an asset. query describes
 * that asset in a one-row cursor, and the two asset-file methods hand back its descriptor. The
 * asset manager is fetched once in onCreate and shared by those methods, while insert, update and
 * delete change nothing.
 */
package com.mivorio.dev649829.app731293;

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
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate. Every lookup below reads through it.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Not needed
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Fixed for any URI, whether or not the asset exists or is an image.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String fileLocation = uri.getPath().substring(1);
        long size = 0;
        if (fileLocation != null) {
            try {
                AssetFileDescriptor afd = assets.openFd(fileLocation);
                if (afd != null) {
                    // The asset is opened only to learn its length, and the descriptor is closed
                    // at once.
                    size = afd.getLength();
                    afd.close();
                }
            } catch (IOException ioe) {
                // Ignore it
            }
        }
        // If the asset could not be opened, size stays 0 and the SIZE column is left out instead
        // of reporting 0.
        String[] cols = size == 0L ? new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(cols);
        if (size == 0L) {
            // The display name and the data column both get the last path segment, e.g. a.jpg.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Returns null, so content is served only through the asset descriptor methods.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String location = uri.getPath().substring(1);
        if (location != null) {
            try {
                return assets.openFd(location);
            } catch (IOException ioe) {
                // Any open failure becomes FileNotFoundException, the only checked exception this
                // method declares.
                throw new FileNotFoundException(getOpenErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String location = uri.getPath().substring(1);
        if (location != null) {
            try {
                // The MIME filter and options are not checked, and the same asset descriptor is
                // returned as in openAssetFile.
                return assets.openFd(location);
            } catch (IOException ioe) {
                throw new FileNotFoundException(getOpenErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    private static String getOpenErrorMessage(Uri uri) {
        // The message comes from a string resource with the URI filled in as its argument.
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }
}
