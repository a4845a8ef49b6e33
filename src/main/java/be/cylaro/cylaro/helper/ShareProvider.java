/*
 * Exposes one bundled JPEG to other apps through a read-only content provider. openAssetFile
 * checks the last path segment and opens the raw resource as an asset file descriptor. getType
 * reports JPEG for every URI, and query, insert, delete and update do nothing, returning null or
 * 0.
 */
package be.cylaro.cylaro.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import be.cylaro.cylaro.R;

import java.io.FileNotFoundException;

/**
 * Serves content://be.cylaro.cylaro/share.jpg, the picture UiHelper.shareCylaro attaches when the
 * user tells friends about the app. Nothing else is served.
 */
public class ShareProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; there is nothing to set up.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last segment is compared, so any path ending in share.jpg is served; every
        // other name gets FileNotFoundException.
        if (!"share.jpg".equals(uri.getLastPathSegment())) {
            throw new FileNotFoundException(uri.toString());
        }
        return getContext().getResources().openRawResourceFd(R.raw.share);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
