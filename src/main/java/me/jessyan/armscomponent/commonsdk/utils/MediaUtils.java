/*
 * Decides whether a path or URL names a video from its file extension, using Android's MIME table
 * first and a fixed extension list as the fallback.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * What kind of media a path or URL points at, by its extension.
 */
public class MediaUtils {
    public static boolean isVideoType(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The query or fragment is cut off first, so "clip.mp4?t=3" yields the extension "mp4".
        String clean = path.split("[?#]")[0];
        int dot = clean.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = clean.substring(dot + 1).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null ? mime.startsWith("video/") : extension.matches("mp4|3gp|mov|avi|mkv|flv|wmv|m4v|ts");
    }
}
