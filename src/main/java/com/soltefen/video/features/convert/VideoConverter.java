/*
 * Re-encodes a video with FFmpeg through RxFFmpeg and relays the run's events to a FfmpegCallback.
 * convertToMp4 only builds a timestamped .mp4 path in the output directory and delegates to
 * convertToFile. Each terminal event, whether finish, cancel or error, first calls onEnd and then
 * the specific method. A null callback is tolerated.
 */
package com.soltefen.video.features.convert;

import com.soltefen.video.callback.FfmpegCallback;
import com.soltefen.video.util.PathUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoConverter {

    /**
     * 转码输出到默认目录
     *
     * @param inputFile 输入文件
     */
    public static void convertToMp4(String inputFile, final FfmpegCallback callback) {
        String path = PathUtils.getOutputDir();
        // Names have one-second resolution, so two conversions started in the same second share a
        // file, and -y lets the later run overwrite the earlier one.
        String outputFile = "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
        outputFile = path + "" + outputFile;
        convertToFile(inputFile, outputFile, callback);
    }

    /**
     * 输出到指定位置的指定格式
     *
     * @param inputFile           输入文件
     * @param outputFile          The output file name, the output file format
     *                            is based on the file suffix, such as ".avi"
     * @param callback    操作回调
     */
    public static void convertToFile(String inputFile, final String outputFile, final FfmpegCallback callback) {
        // -y overwrites an existing output, -b sets the target bitrate to 2097 kbit/s, -r forces
        // 30 frames per second, and libx264 with the superfast preset favours encoding speed over
        // compression.
        String[] commands = {"ffmpeg", "-y", "-i", inputFile, "-b", "2097k", "-r", "30",
                "-vcodec", "libx264", "-preset", "superfast", outputFile};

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

}
