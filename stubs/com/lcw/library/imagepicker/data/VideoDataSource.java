// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): reads videos from MediaStore.
package com.lcw.library.imagepicker.data;

import android.content.Context;
import android.provider.MediaStore;

import com.lcw.library.imagepicker.model.ImageItem;

import java.util.ArrayList;

public class VideoDataSource {
    private final Context context;

    public VideoDataSource(Context context) {
        this.context = context;
    }

    public ArrayList<ImageItem> loadMedia() {
        return MediaImageSource.query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }
}
