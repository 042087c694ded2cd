package me.jessyan.armscomponent.commonsdk.utils;

/**
 * Facts about a local video file.
 */
public class VideoUtils {

    /**
     * The length in seconds, 0 when it can't be read.
     */
    public static int getDuration(String path) {
        return FileUtils2.getVideoDuration(path);
    }
}
