// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): the app supplies the image loading.
package com.lcw.library.imagepicker.loader;

import android.widget.ImageView;

public interface ImageLoader {
    /** Loads a grid thumbnail (image or video frame) from a file path. */
    void loadImage(ImageView imageView, String imagePath);

    /** Loads a full-size preview from a file path. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
