/*
 * Supplies the framework's configuration hooks through ConfigModule. Of its four callbacks, only
 * the app-lifecycle one does any work: it appends a LeakCanaryAppLifecycle to the list the
 * framework passes in.
 */
package com.soltefen.active.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {

    /**
     * The empty body leaves every builder option at the framework's defaults.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        //leakcanary, 内存泄漏检查
        lifecycles.add(new LeakCanaryAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {

    }

}
