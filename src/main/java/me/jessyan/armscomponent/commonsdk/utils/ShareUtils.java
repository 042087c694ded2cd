package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Shares through the system's share sheet.
 */
public class ShareUtils {
    /**
     * The picture goes into the media store first, so the app it is shared with can read it;
     * requestCode 0 means no answer is awaited.
     */
    public static void shareImage(Activity activity, Bitmap image, int requestCode) {
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (requestCode == 0) {
            activity.startActivity(chooser);
        } else {
            activity.startActivityForResult(chooser, requestCode);
        }
    }
}
