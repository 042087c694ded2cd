// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): reads images from MediaStore.
package com.lcw.library.imagepicker.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lcw.library.imagepicker.model.ImageItem;

import java.util.ArrayList;

public class MediaImageSource {
    private final Context context;

    public MediaImageSource(Context context) {
        this.context = context;
    }

    public ArrayList<ImageItem> loadMedia() {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }

    /** Plain-projection query shared with VideoDataSource; missing columns read as defaults. */
    static ArrayList<ImageItem> query(Context context, Uri uri, boolean video) {
        ArrayList<ImageItem> out = new ArrayList<>();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        try (Cursor c = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c == null) return out;
            int iPath = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            int iTime = c.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            int iMime = c.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            int iSize = c.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int iDur = video ? c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION) : -1;
            while (c.moveToNext()) {
                String path = iPath < 0 ? null : c.getString(iPath);
                if (TextUtils.isEmpty(path)) continue;
                String mime = iMime < 0 ? null : c.getString(iMime);
                if (TextUtils.isEmpty(mime)) mime = video ? "video/*" : "image/*";
                out.add(new ImageItem(path, iTime < 0 ? 0 : c.getLong(iTime), mime,
                        iDur < 0 ? 0 : c.getLong(iDur), iSize < 0 ? 0 : c.getLong(iSize)));
            }
        } catch (SecurityException e) {
            // no media permission yet: nothing to list
        }
        return out;
    }
}
