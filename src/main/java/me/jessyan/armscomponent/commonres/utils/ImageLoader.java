/*
 * Static helpers that start Glide loads into ImageViews, tied to the given context's lifecycle.
 * The general loaders show a shared placeholder while loading. The avatar loader crops to a circle
 * and shows the avatar placeholder both while loading and when loading fails.
 */
package me.jessyan.armscomponent.commonres.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

import me.jessyan.armscomponent.commonres.R;

/**
 * Loads pictures into views with Glide.
 */
public class ImageLoader {

    /**
     * url is typed Object so that anything Glide's load accepts, such as a String, Uri or File,
     * can be passed.
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.public_image_placeholder).into(imageView);
    }

    /**
     * centerCrop fills the view and cuts what sticks out; otherwise the whole picture shows.
     */
    public static void loadImage(Context context, String url, boolean centerCrop, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(R.drawable.public_image_placeholder);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    /**
     * Loads a bundled drawable with no placeholder.
     */
    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the bitmap itself, so the avatar is round even in a plain
        // ImageView.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.public_avatar_placeholder)
                .error(R.drawable.public_avatar_placeholder)
                .into(imageView);
    }
}
