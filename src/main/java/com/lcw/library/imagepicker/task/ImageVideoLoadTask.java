/*
 * Loads image entries and then video entries one after the other on the thread calling run, and
 * passes both lists to ImageListHelper.groupImagesAndVideos, whose result goes to the callback.
 * Both sources are built once in the constructor from the same context.
 */
package com.lcw.library.imagepicker.task;

import android.content.Context;

import com.lcw.library.imagepicker.callback.ImageResultCallback;
import com.lcw.library.imagepicker.data.ImageListHelper;
import com.lcw.library.imagepicker.data.MediaImageSource;
import com.lcw.library.imagepicker.data.VideoDataSource;
import com.lcw.library.imagepicker.model.ImageItem;

import java.util.ArrayList;

/**
 * @描述 功能:  图片和视频加载类
 */
public class ImageVideoLoadTask implements Runnable {

    private Context context;
    private ImageResultCallback listener;
    private MediaImageSource imageSource;
    private VideoDataSource videoSource;

    public ImageVideoLoadTask(Context context, ImageResultCallback listener) {
        this.context = context;
        this.listener = listener;
        imageSource = new MediaImageSource(context);
        videoSource = new VideoDataSource(context);
    }

    @Override
    public void run() {
        // Both lists default to empty, so a missing source gives the grouping step an empty list
        // rather than null.
        ArrayList<ImageItem> dataList = new ArrayList<>();
        ArrayList<ImageItem> videoList = new ArrayList<>();
        /** 加载图片 */
        if (imageSource != null) {
            dataList = imageSource.loadMedia();
        }
        /** 加载视频 */
        if (videoSource != null) {
            videoList = videoSource.loadMedia();
        }
        if (listener != null) {
            listener.onLoadFinished(ImageListHelper.groupImagesAndVideos(context, dataList, videoList));
        }
    }
}
