/*
 * Static helper that stores the given ImageLoader into the activity's imageLoader field, with no
 * checks at all.
 */
package com.soltefen.user.mvp.ui.activity;

import com.jess.arms.http.imageloader.ImageLoader;

public final class ShareQRCodeActivityImageLoaderInjector {
    public static void injectImageLoader(ShareQRCodeActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }
}
