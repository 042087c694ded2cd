/*
 * Describes one image request for the app's ImageLoader. Builder collects the url, the target
 * view, placeholder and error resource ids and an optional array of views. The private constructor
 * copies them into the fields inherited from the library's ImageConfig, plus imageViews.
 * GlideImageLoader reads these fields to load into imageView or to clear the listed views.
 */
package me.jessyan.armscomponent.commonsdk.imageengine.config;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

/**
 * What to load into which view, for the app's ImageLoader; imageViews lists the views to clear.
 */
public class CommonImageConfigImpl extends ImageConfig {
    /**
     * Kept exactly as the varargs call passed it, and null when imageViews was never called.
     */
    private final ImageView[] imageViews;

    /**
     * Builder is the only way in; values never set stay null or 0, and GlideImageLoader treats a 0
     * resource id as none.
     */
    private CommonImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.imageViews = builder.imageViews;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private ImageView[] imageViews;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Varargs: imageViews(a, b) stores a two-element array, and a call with no arguments
         * stores an empty array rather than null.
         */
        public Builder imageViews(ImageView... imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public CommonImageConfigImpl build() {
            return new CommonImageConfigImpl(this);
        }
    }
}
