// Stand-in for MVPArms (com.jess.arms): facade forwarding image requests to the configured strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jess.arms.utils.Preconditions;

public final class ImageLoader {
    private BaseImageLoaderStrategy<?> mStrategy;

    public ImageLoader(@Nullable BaseImageLoaderStrategy<?> strategy) {
        mStrategy = strategy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        ((BaseImageLoaderStrategy) requireStrategy()).loadImage(context, config);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ImageConfig> void clear(Context context, T config) {
        ((BaseImageLoaderStrategy) requireStrategy()).clear(context, config);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy<?> strategy) {
        mStrategy = Preconditions.checkNotNull(strategy, "strategy == null");
    }

    @Nullable
    public BaseImageLoaderStrategy<?> getLoadImgStrategy() {
        return mStrategy;
    }

    private BaseImageLoaderStrategy<?> requireStrategy() {
        return Preconditions.checkNotNull(mStrategy,
                "No BaseImageLoaderStrategy: set one with GlobalConfigModule.Builder.imageLoaderStrategy");
    }
}
