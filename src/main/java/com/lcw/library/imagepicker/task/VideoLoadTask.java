/*
 * Queries VideoDataSource on the thread that runs the task, passes the entries to
 * ImageListHelper.groupVideos and reports the result through onLoadFinished.
 */
package com.lcw.library.imagepicker.task;

import android.content.Context;

import com.lcw.library.imagepicker.callback.ImageResultCallback;
import com.lcw.library.imagepicker.data.ImageListHelper;
import com.lcw.library.imagepicker.data.VideoDataSource;
import com.lcw.library.imagepicker.model.ImageItem;

import java.util.ArrayList;

/**
 * @描述 功能: 视频加载类
 */
public class VideoLoadTask implements Runnable {

    private Context context;
    private ImageResultCallback listener;
    private VideoDataSource videoSource;


    public VideoLoadTask(Context context, ImageResultCallback listener) {
        this.context = context;
        this.listener = listener;
        videoSource = new VideoDataSource(context);
    }

    @Override
    public void run() {

        // Empty by default so grouping still receives a list without a video source; with no
        // listener the result is dropped.
        ArrayList<ImageItem> dataList = new ArrayList<>();

        /** 加载视频 */
        if (videoSource != null) {
            dataList = videoSource.loadMedia();
        }
        if (listener != null) {
            listener.onLoadFinished(ImageListHelper.groupVideos(context, dataList));
        }
    }
}
