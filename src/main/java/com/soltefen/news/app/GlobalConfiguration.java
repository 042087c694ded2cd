package com.soltefen.news.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.b.n;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * Registers LeakCanaryLifecycle as an application lifecycle hook. The other three overrides add
 * nothing to the lists they are given.
 */
public final class GlobalConfiguration implements e {

    @Override
    public void a(Context context, n.a_2 builder) {

    }


    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }


    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
    }


    @Override
    public void a(Context context, List<com.jess.arms.base.a.e> lifecycles) {
        lifecycles.add(new LeakCanaryLifecycle());
    }

}
