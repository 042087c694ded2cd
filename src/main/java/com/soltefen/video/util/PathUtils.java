/*
 * Returns the absolute path of a "video" folder, creating it when needed.
 */
package com.soltefen.video.util;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the video tools write their output.
 */
public class PathUtils {
    public static String getOutputDir() {
        File dir = Utils.getApp().getExternalFilesDir("video");
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files directory is used instead.
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), "video");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
