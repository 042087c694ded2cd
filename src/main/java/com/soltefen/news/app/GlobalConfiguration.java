/*
 * Registers app-level hooks with the arms framework's ConfigModule mechanism. Of the four hooks,
 * only the application-lifecycle one adds anything: it adds a LeakCanaryLifecycle. Global options
 * and the activity and fragment callbacks are left as they are.
 */
package com.soltefen.news.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }


    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }


    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Appended to the shared list rather than replacing it, so entries already in the list
        // stay.
        lifecycles.add(new LeakCanaryLifecycle());
    }

}
