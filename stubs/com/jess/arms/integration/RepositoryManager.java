// Stand-in for MVPArms (com.jess.arms): creates Retrofit services once per interface and caches them.
package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Context mContext;
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(@NonNull Context context, @NonNull Retrofit retrofit) {
        mContext = context;
        mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        // Services stay in this map for the app's life; MVPArms keeps them in a size-limited
        // cache.
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return service.cast(instance);
    }

    @NonNull
    @Override
    public Context getContext() {
        return mContext;
    }
}
