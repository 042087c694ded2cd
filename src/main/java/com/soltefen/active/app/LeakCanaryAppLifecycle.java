package com.soltefen.active.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

/**
 * App lifecycle hook. onCreate exits early inside LeakCanary's analyzer process, so setup added
 * after that check runs only in normal processes.
 */
public class LeakCanaryAppLifecycle implements AppLifecycles {

    @Override
    public void onCreate(@NonNull Application application) {

        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }

    }

    @Override
    public void attachBaseContext(@NonNull Context context) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }


}
