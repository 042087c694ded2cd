// Stand-in for MVPArms (com.jess.arms): options collected from every ConfigModule.applyOptions.
package com.jess.arms.di.module;

import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class GlobalConfigModule {
    private final String mBaseUrl;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final BaseImageLoaderStrategy<?> mImageLoaderStrategy;
    private final GlobalHttpHandler mGlobalHttpHandler;
    private final ResponseErrorListener mResponseErrorListener;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final ClientModule.OkhttpConfiguration mOkhttpConfiguration;
    private final ClientModule.RxCacheConfiguration mRxCacheConfiguration;

    private GlobalConfigModule(Builder b) {
        mBaseUrl = b.baseUrl;
        mPrintHttpLogLevel = b.printHttpLogLevel;
        mImageLoaderStrategy = b.imageLoaderStrategy;
        mGlobalHttpHandler = b.globalHttpHandler;
        mResponseErrorListener = b.responseErrorListener;
        mGsonConfiguration = b.gsonConfiguration;
        mOkhttpConfiguration = b.okhttpConfiguration;
        mRxCacheConfiguration = b.rxCacheConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getBaseUrl() {
        return mBaseUrl;
    }

    public RequestInterceptor.Level getPrintHttpLogLevel() {
        return mPrintHttpLogLevel;
    }

    @Nullable
    public BaseImageLoaderStrategy<?> getImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }

    @Nullable
    public GlobalHttpHandler getGlobalHttpHandler() {
        return mGlobalHttpHandler;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return mResponseErrorListener;
    }

    @Nullable
    public AppModule.GsonConfiguration getGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Nullable
    public ClientModule.OkhttpConfiguration getOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    public ClientModule.RxCacheConfiguration getRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    public static final class Builder {
        private String baseUrl;
        /**
         * The default here is NONE, unlike MVPArms, which logs at ALL when no level is set.
         */
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;
        private BaseImageLoaderStrategy<?> imageLoaderStrategy;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener = ResponseErrorListener.EMPTY;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // A null or empty URL is stored as it is, unlike MVPArms, which throws on an empty
            // base URL here.
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            // Null is turned into NONE in this stub, unlike MVPArms, which throws on a null level.
            this.printHttpLogLevel = level == null ? RequestInterceptor.Level.NONE : level;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy<?> strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener == null ? ResponseErrorListener.EMPTY : listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
