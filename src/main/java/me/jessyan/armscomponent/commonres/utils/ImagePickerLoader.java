/*
 * Plugs Glide into the image picker. Grid thumbnails are center-cropped, previews load uncropped,
 * and clearing the cache empties Glide's memory cache for the whole app.
 */
package me.jessyan.armscomponent.commonres.utils;

import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

/**
 * How the image picker shows its pictures: with Glide.
 */
public class ImagePickerLoader implements com.lcw.library.imagepicker.loader.ImageLoader {
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, because no view is given here.
        Glide.get(Utils.getApp()).clearMemory();
    }
}
