/*
 * Plugs app-wide setup into the MVPArms framework. The framework calls applyOptions to build the
 * HTTP, JSON, image and cache configuration, and calls the inject methods to register application,
 * activity and fragment lifecycle hooks. The application hook initializes the utility, router,
 * user-cache, Baidu map and DBFlow libraries in onCreate, then installs a global RxJava error
 * handler. Every request passes through TokenInterceptor and every response through
 * TokenOverdueInterceptor.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.SslHelper;
import me.jessyan.armscomponent.commonsdk.interceptor.TokenInterceptor;
import me.jessyan.armscomponent.commonsdk.imageloader.GlideImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // HTTP logging is off. The base URL comes from the app.server.url system property and
        // falls back to the built-in default when that property is unset.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)
                .baseurl(System.getProperty("app.server.url", "http://app-server.example/app/"))// 域名
                .imageLoaderStrategy(new GlideImageLoader())
                .globalHttpHandler(new TokenOverdueInterceptor(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration((AppModule.GsonConfiguration) (context1, gsonBuilder) -> {
                    // Null fields are written out rather than dropped, and maps with non-string
                    // keys are serialized as arrays of key-value pairs.
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
                })
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // The SSL socket factory, trust manager and hostname verifier all come
                        // from SslHelper, so its settings govern every connection this client
                        // makes.
                        builder.sslSocketFactory(SslHelper.getSslSocketFactory(), SslHelper.getTrustManager());
                        builder.hostnameVerifier(SslHelper.getHostnameVerifier());
                        builder.addInterceptor(new TokenInterceptor());
                        // Lets RetrofitUrlManager swap the host of requests through this client at
                        // runtime.
                        RetrofitUrlManager.getInstance().with(builder);
                    }

                })
                .rxCacheConfiguration(((context1, cacheBuilder) -> {
                    cacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    // Only the builder option is set here; returning null supplies no RxCache
                    // instance of its own.
                    return null;
                }));
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void onCreate(@NonNull Application application) {
                Utils.init(application);
                ARouter.init(application);
                UserCache.init(application);
                SDKInitializer.initialize(application);
                // The coordinate type is set after initialize, so map results use BD09LL
                // latitude/longitude.
                SDKInitializer.setCoordType(CoordType.BD09LL);

                FlowManager.init(application);
                // The generated database holder is registered right after FlowManager.init, and
                // EntityCache queries rely on both.
                FlowManager.initModule(GeneratedDatabaseHolder.class);

                registerRxErrorHandler();
            }

            @Override
            public void attachBaseContext(@NonNull Context context) {

            }

            @Override
            public void onTerminate(@NonNull Application application) {

            }
        });

    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }

    private void registerRxErrorHandler() {
        // Without this handler, RxJava 2 rethrows errors it cannot deliver to a subscriber and
        // crashes the app; here they are only printed and logged.
        RxJavaPlugins.setErrorHandler(e -> logRxError(e));
    }

    private static void logRxError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
    }
}
