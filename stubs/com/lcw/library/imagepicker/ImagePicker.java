// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): the builder that opens the picker.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.config.PickerConfig;
import com.lcw.library.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Settings kept by PickerConfig (camera, select mode, max count, preselected paths, loader) are written there.
 * Title, image/video kinds and the video length limit have no PickerConfig field: start() hands them to the
 * activity in the intent and resets them to defaults (title none, images on, videos off, no limit).
 */
public class ImagePicker {
    /** Result extra: ArrayList&lt;String&gt; of the chosen file paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    public static final String EXTRA_TITLE = "imagepicker.title";
    public static final String EXTRA_SHOW_IMAGE = "imagepicker.showImage";
    public static final String EXTRA_SHOW_VIDEO = "imagepicker.showVideo";
    public static final String EXTRA_MAX_VIDEO_DURATION = "imagepicker.maxVideoDuration";

    private static volatile ImagePicker instance;

    private String title;
    private boolean showImage = true;
    private boolean showVideo = false;
    private long maxVideoDuration = 0;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) instance = new ImagePicker();
            }
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Shows a camera tile first in the "all" folder. */
    public ImagePicker showCamera(boolean showCamera) {
        PickerConfig.getInstance().setShowCamera(showCamera);
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setSelectMode(int selectMode) {
        PickerConfig.getInstance().setSelectMode(selectMode);
        return this;
    }

    /** 1 = pick one item (a tick replaces the previous one); more = tick up to this many. */
    public ImagePicker setMaxCount(int maxCount) {
        PickerConfig.getInstance().setMaxCount(maxCount);
        return this;
    }

    /** Videos longer than this (ms) are not listed; 0 or less = no limit. */
    public ImagePicker setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
        return this;
    }

    /** Paths shown as already ticked (the list itself is not changed). */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        PickerConfig.getInstance().setSelectedImages(imagePaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        PickerConfig.getInstance().setImageLoader(imageLoader);
        return this;
    }

    /** Opens ImagePickerActivity; the result comes back to activity.onActivityResult(requestCode, RESULT_OK, data). */
    public void start(Activity activity, int requestCode) {
        PickerConfig.getInstance().setRequestCode(requestCode);
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHOW_IMAGE, showImage || !showVideo)
                .putExtra(EXTRA_SHOW_VIDEO, showVideo)
                .putExtra(EXTRA_MAX_VIDEO_DURATION, maxVideoDuration);
        title = null;
        showImage = true;
        showVideo = false;
        maxVideoDuration = 0;
        activity.startActivityForResult(intent, requestCode);
    }
}
