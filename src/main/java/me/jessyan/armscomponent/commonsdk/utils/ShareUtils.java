/*
 * Saves a bitmap as a full-quality JPEG into shared image storage, then offers the resulting
 * content URI to other apps through a chooser, optionally waiting for a result.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares through the system's share sheet.
 */
public class ShareUtils {
    /**
     * The picture goes into the media store first, so the app it is shared with can read it;
     * requestCode 0 means no answer is awaited.
     */
    public static void shareImage(Activity activity, Bitmap image, int requestCode) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps each shared picture's display name distinct between
        // calls.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Any IOException or runtime exception while opening or writing the entry shows a failure
        // toast and returns before the chooser, so nothing is shared.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException | RuntimeException e) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // A non-zero request code sends the chooser's outcome back to the activity's
        // onActivityResult.
        if (requestCode == 0) {
            activity.startActivity(chooser);
        } else {
            activity.startActivityForResult(chooser, requestCode);
        }
    }
}
