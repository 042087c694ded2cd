// Stand-in for MVPArms (com.jess.arms): base service registering on EventBus and calling init().
package com.jess.arms.base;

import android.app.Service;

import org.simple.eventbus.EventBus;

public abstract class BaseService extends Service {
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        if (useEventBus()) EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean useEventBus() {
        return true;
    }

    public abstract void init();
}
