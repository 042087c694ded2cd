// Stand-in for MVPArms (com.jess.arms): hand-written AppComponent (no annotation processor), lazily built singletons.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.utils.Preconditions;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final GlobalConfigModule mConfig;
    private OkHttpClient mOkHttpClient;
    private Gson mGson;
    private IRepositoryManager mRepositoryManager;
    private RxErrorHandler mRxErrorHandler;
    private ImageLoader mImageLoader;

    public AppComponentImpl(Application application, AppManager appManager, GlobalConfigModule config) {
        mApplication = Preconditions.checkNotNull(application, "application == null");
        mAppManager = Preconditions.checkNotNull(appManager, "appManager == null");
        mConfig = Preconditions.checkNotNull(config, "config == null");
        if (config.getRxCacheConfiguration() != null) {
            // The RxCache this returns is thrown away and none is kept, unlike MVPArms, which uses
            // a non-null returned RxCache and otherwise builds one from the same builder.
            config.getRxCacheConfiguration().configRxCache(application, new RxCache.Builder());
        }
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public synchronized OkHttpClient okHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor(mConfig.getGlobalHttpHandler(), mConfig.getPrintHttpLogLevel()));
            if (mConfig.getOkhttpConfiguration() != null) {
                mConfig.getOkhttpConfiguration().configOkhttp(mApplication, builder);
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    @Override
    public synchronized Gson gson() {
        if (mGson == null) {
            GsonBuilder builder = new GsonBuilder();
            if (mConfig.getGsonConfiguration() != null) mConfig.getGsonConfiguration().configGson(mApplication, builder);
            mGson = builder.create();
        }
        return mGson;
    }

    @Override
    public synchronized IRepositoryManager repositoryManager() {
        if (mRepositoryManager == null) {
            String baseUrl = Preconditions.checkNotNull(mConfig.getBaseUrl(), "baseurl is required in GlobalConfigModule");
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    .build();
            mRepositoryManager = new RepositoryManager(mApplication, retrofit);
        }
        return mRepositoryManager;
    }

    @Override
    public synchronized RxErrorHandler rxErrorHandler() {
        if (mRxErrorHandler == null) {
            mRxErrorHandler = RxErrorHandler.builder()
                    .with(mApplication)
                    .responseErrorListener(mConfig.getResponseErrorListener())
                    .build();
        }
        return mRxErrorHandler;
    }

    @Override
    public synchronized ImageLoader imageLoader() {
        if (mImageLoader == null) mImageLoader = new ImageLoader(mConfig.getImageLoaderStrategy());
        return mImageLoader;
    }
}
