/*
 * A content provider that install registers under the media store authority, backed by one static
 * list of picture paths shared by every instance and every test. query turns that list into image
 * rows, insert appends the inserted display name to the same list, and openFile maps a URI's last
 * segment to a file in the app cache. So a URI returned by insert can be opened and written
 * straight away. install must run before the code under test queries the store, because it empties
 * the list and registers the provider.
 */
package com.soltefen.mulan7039;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: the pictures on it, and the ones apps save into it. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static, so its contents outlive a test unless install clears them.
     */
    public static final List<String> pictures = new ArrayList<>();

    public static void install(String... paths) {
        pictures.clear();
        pictures.addAll(List.of(paths));
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.toString().contains("images")) {
            for (int i = 0; i < pictures.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // Each row gets the path for DATA, "image/jpeg" for MIME_TYPE, 1000 + i for
                    // DATE_ADDED and 1024 for any other column; the third picture, for example,
                    // gets a DATE_ADDED of 1002, so later entries count as newer.
                    row[c] = column.equals(MediaStore.MediaColumns.DATA) ? pictures.get(i)
                            : column.equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg"
                            : column.equals(MediaStore.MediaColumns.DATE_ADDED) ? 1000 + i : 1024;
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        pictures.add(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // After install with two paths, an insert makes the list three long and returns the URI
        // with "3" appended.
        return Uri.withAppendedPath(uri, String.valueOf(pictures.size()));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // For a URI ending in "3" this is media-3 in the cache directory; MODE_CREATE makes the
        // file if it is missing.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row changed, though no state is touched.
        return 1;
    }
}
