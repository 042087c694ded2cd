/*
 * Loads image entries from MediaImageSource on whichever thread calls run, passes them to
 * ImageListHelper.groupImages and hands that result to the callback.
 */
package com.lcw.library.imagepicker.task;

import android.content.Context;

import com.lcw.library.imagepicker.callback.ImageResultCallback;
import com.lcw.library.imagepicker.data.ImageListHelper;
import com.lcw.library.imagepicker.data.MediaImageSource;
import com.lcw.library.imagepicker.model.ImageItem;

import java.util.ArrayList;

/**
 * @描述 图片加载类
 */
public class ImageLoadTask implements Runnable {

    private Context context;
    private ImageResultCallback listener;
    private MediaImageSource imageSource;


    public ImageLoadTask(Context context, ImageResultCallback listener) {
        this.context = context;
        this.listener = listener;
        imageSource = new MediaImageSource(context);
    }

    @Override
    public void run() {

        // Starts as an empty list, so the grouping step still gets a non-null list if no source is
        // set.
        ArrayList<ImageItem> dataList = new ArrayList<>();
        /** 加载图片 */
        if (imageSource != null) {
            dataList = imageSource.loadMedia();
        }
        // With no listener the loaded entries are discarded.
        if (listener != null) {
            listener.onLoadFinished(ImageListHelper.groupImages(context,dataList));
        }
    }
}
