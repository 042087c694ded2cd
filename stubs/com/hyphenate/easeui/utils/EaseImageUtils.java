// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import java.io.File;

public final class EaseImageUtils {
    private EaseImageUtils() {}

    /** Shows a local image file (scaled down to about maxSize px) or an http(s) url (Glide); false if neither. */
    public static boolean load(ImageView view, String pathOrUrl, int maxSize) {
        if (view == null || TextUtils.isEmpty(pathOrUrl)) return false;
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            try { Glide.with(view.getContext()).load(pathOrUrl).into(view); return true; }
            catch (RuntimeException e) { return false; }
        }
        File f = new File(pathOrUrl);
        if (!f.isFile()) return false;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= maxSize) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(f.getPath(), o);
        if (bm == null) return false;
        view.setImageBitmap(bm);
        return true;
    }
}
