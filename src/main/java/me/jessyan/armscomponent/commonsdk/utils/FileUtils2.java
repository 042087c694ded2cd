package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the app reads and makes: bundled assets, its own media folder, camera output files.
 */
public class FileUtils2 {

    public static String readAssetFile(String name) {
        try (InputStream in = Utils.getApp().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The app's own folder for media it makes, created when missing.
     */
    public static String getAppDirectory(Context context) {
        File dir = context.getExternalFilesDir("media");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "media");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new file path in the app's media folder: type 0 a picture (.jpg), otherwise a video (.mp4).
     */
    public static String createMediaFile(Activity activity, int type) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(getAppDirectory(activity), (type == 0 ? "IMG_" : "VID_") + name + (type == 0 ? ".jpg" : ".mp4")).getAbsolutePath();
    }

    /**
     * A content Uri for a file in the app's media folder, which other apps can be granted; a file
     * Uri may not leave the app on Android 7.0 and later.
     */
    public static Uri getFileUri(File file) {
        return FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".fileprovider", file);
    }

    /**
     * The file path behind a content or file Uri, or null when there is none.
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * The video's length in seconds, 0 when it can't be read.
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
