/*
 * Cuts a time range out of a video with FFmpeg and extracts evenly spaced thumbnail frames for a
 * trimming strip. The static sizes split the screen width, minus padding on both sides, into 20
 * equal thumbnail slots, and VideoTrimmerAdapter uses the same split for item widths. trimVideo
 * relays RxFFmpeg events to a TrimCallback, calling onEnd before each terminal method.
 * extractFrames runs on TaskExecutor and delivers each scaled frame together with the frame
 * interval.
 */
package com.soltefen.video.features.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import base.android.utils.DeviceUtils;
import base.android.utils.UnitUtils;
import base.android.utils.callback.PairCallback;
import base.android.utils.executor.TaskExecutor;

import com.soltefen.video.callback.TrimCallback;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoTrimmer {

    private static final String emptyText = "";
    //屏幕宽度
    private static final int screenWidth = DeviceUtils.getScreenWidth();
    //两边留白
    public static final int paddingPx = UnitUtils.dpToPx(35);
    //可使用的宽度宽度
    public static final int usableWidth = screenWidth - paddingPx * 2;
    //缩略图尺寸
    public static final int thumbWidth = (screenWidth - paddingPx * 2) / 20;
    /**
     * Frames are scaled to thumbWidth by this fixed 50 dp, whatever the video's aspect ratio; with
     * a screen width of 1080 and 35 dp at 105 px, usableWidth is 870 and thumbWidth is 43 after
     * integer division.
     */
    private static final int thumbHeight = UnitUtils.dpToPx(50);

    public static void trimVideo(Context context, String inputFile, String outputPath, final long startMs, final long endMs,
                                 final TrimCallback callback) {
        String outputName = "trimmedVideo_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())
                + ".mp4";
        final String outputFile = outputPath + "/" + outputName;
        String  startS="", endS="";
        startS = formatTime(startMs / 1000);
        endS = formatTime((endMs - startMs) / 1000);
        // Times are truncated to whole seconds: startMs 12500 and endMs 30000 give -ss 12 and -t
        // 17. With -ss before -i, FFmpeg seeks in the input, and -codec copy copies the streams
        // without re-encoding.
        String[] commands = {"ffmpeg", "-ss", String.valueOf(startMs / 1000),
                "-t", String.valueOf((endMs - startMs) / 1000), "-i", inputFile, "-codec", "copy", outputFile};

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {

            @Override
            protected void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onEnd();
                }
                if (callback != null) {
                    callback.onFinish(outputFile);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress, progressTime);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onEnd();
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onEnd();
                }
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * time is the number of frames and must be at least 2; with 1, the interval division throws
     * ArithmeticException, which reaches the outer catch.
     */
    public static void extractFrames(final Context context, final Uri uri,final int time, final long startMs, final long endMs ,
                                     final PairCallback<Bitmap, Integer> callback) {
        TaskExecutor.execute(new TaskExecutor.Task(emptyText, 0, "") {
            @Override
            public void run() {
                try {
                    final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(context, uri);
                    // 间隔
                    final long interval = (endMs - startMs) / (time - 1);
                    Bitmap bitmap;
                    for (long i = 0; i < time; i++) {
                        long startTime = startMs + (i * interval);

                        // getFrameAtTime takes microseconds, hence the factor 1000;
                        // OPTION_CLOSEST_SYNC picks the nearest sync frame, so neighbouring
                        // requests can return the same image.
                        bitmap = mmr.getFrameAtTime(startTime*1000,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                        // Null frames are skipped, so the callback can fire fewer than time times.
                        if (bitmap != null) {
                            try {
                                // If scaling fails, the unscaled frame is still delivered.
                                bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, false);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            callback.onCallback(bitmap, (int) interval);

                        }
                    }
                    // 释放
                    mmr.release();

                } catch (Throwable throwable) {
                    // Any failure inside the task, such as an unreadable uri, goes to the default
                    // uncaught-exception handler instead of propagating out of run.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                            throwable);
                }
            }
        });
    }

    /**
     * @param second
     * @return 返回时分秒的格式 如 00:10:30
     */
    private static String formatTime(long second) {
        String strHour, strMinute, strSecond;
        // Zero or negative input gives the two-part form 00:00, unlike the three-part form
        // returned otherwise.
        if (second <= 0) {
            return "00:00";
        } else {
            int allSeconds = (int) second;
            int minute = allSeconds / 60;
            int hour;
            // 90 seconds gives minute 1 and returns 00:01:30.
            if (minute < 60) {
                strSecond = padTwo(allSeconds % 60);
                return "00:" + padTwo(minute) + ":" + strSecond;
            } else {
                // 3725 seconds gives minute 62, then hour 1, minute 2 and a remaining 5 seconds,
                // returning 01:02:05; more than 99 hours yields an empty string.
                hour = minute / 60;
                if (hour > 99) {
                    return "";
                }
                minute = minute % 60;
                second = second - hour * 3600 - minute * 60;
                return padTwo(hour) + ":" + padTwo(minute) + ":" + padTwo((int) second);
            }
        }
    }

    private static String padTwo(int time) {
        // Pads only 0 to 9 with a leading zero; larger and negative values print unchanged.
        return time >= 0 && time < 10 ? ("0" + Integer.toString(time)) : ("" + time);
    }
}
