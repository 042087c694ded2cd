/*
 * Implements the library's image strategy with Glide and takes every parameter from a
 * CommonImageConfigImpl. loadImage starts a request for the url and sends it into the single
 * imageView. clear makes Glide drop its requests for every listed view and for the single view.
 */
package me.jessyan.armscomponent.commonsdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

import android.graphics.drawable.Drawable;

import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

/**
 * Loads and clears images with Glide.
 */
public class GlideImageLoader implements BaseImageLoaderStrategy<CommonImageConfigImpl> {
    @Override
    public void loadImage(Context ctx, CommonImageConfigImpl config) {
        RequestBuilder<Drawable> request = Glide.with(ctx).load(config.getUrl());
        // 0 means no resource, so placeholder and error images are applied only for a non-zero id.
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        // Glide's into requires a non-null view, so loading needs imageView set on the builder.
        request.into(config.getImageView());
    }

    @Override
    public void clear(Context ctx, CommonImageConfigImpl config) {
        // Both the array and the single view are cleared, so a config built with either one, or
        // both, can be used for clearing.
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                Glide.with(ctx).clear(imageView);
            }
        }
        if (config.getImageView() != null) {
            Glide.with(ctx).clear(config.getImageView());
        }
    }
}
