package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.b.f;
import com.jess.arms.di.b.n;
import com.jess.arms.integration.e;
import com.raizlabs.android.dbflow.a.g;
import com.raizlabs.android.dbflow.a.h;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.SslHelper;
import me.jessyan.armscomponent.commonsdk.interceptor.TokenInterceptor;
import me.jessyan.armscomponent.commonsdk.imageloader.GlideImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class GlobalConfiguration implements e {

    @Override
    public void a(Context context, n.a_2 builder) {
        builder.a(com.jess.arms.http.a.c_2.a_2.NONE)
                .a("http://app-server.example/app/")// 域名
                .a(new GlideImageLoader())
                .a(new TokenOverdueInterceptor(context))
                .a(new ResponseErrorListenerImpl())
                .a((com.jess.arms.di.b.a_2.a_3) (context1, gsonBuilder) -> {
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
                })
                .a(new f.a_2() {
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        builder.sslSocketFactory(SslHelper.getSslSocketFactory(), SslHelper.getTrustManager());
                        builder.hostnameVerifier(SslHelper.getHostnameVerifier());
                        builder.addInterceptor(new TokenInterceptor());
                        RetrofitUrlManager.getInstance().with(builder);
                    }

                })
                .a(((context1, cacheBuilder) -> {
                    cacheBuilder.a(true);
                    return null;
                }));
    }

    @Override
    public void a(Context context, List<com.jess.arms.base.a.e> lifecycles) {
        lifecycles.add(new com.jess.arms.base.a.e() {
            @Override
            public void a(@NonNull Application application) {
                Utils.init(application);
                com.alibaba.android.arouter.c.a_2.a(application);
                UserCache.init(application);
                SDKInitializer.initialize(application);
                SDKInitializer.setCoordType(CoordType.BD09LL);

                g.a(application);
                g.e(h.class);

                registerRxErrorHandler();
            }

            @Override
            public void a(@NonNull Context context) {

            }

            @Override
            public void b(@NonNull Application application) {

            }
        });

    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }

    private void registerRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> logRxError(e));
    }

    private static void logRxError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
    }
}
