// Stand-in for MVPArms (com.jess.arms): small UI and navigation helpers.
package com.jess.arms.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException(app + " does not implement " + App.class.getName()
                    + " (the manifest should name com.jess.arms.base.BaseApplication)");
        }
        return ((App) app).getAppComponent();
    }

    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(starter(), activityClass));
    }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /** Starts from the top activity, or from the application with FLAG_ACTIVITY_NEW_TASK. */
    public static void startActivity(Intent intent) {
        Context context = starter();
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void snackbarText(String text) {
        // MVPArms shows a Snackbar on the current activity here; this stub shows a short toast
        // instead.
        ToastUtils.showShort(text);
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    private static Context starter() {
        AppManager manager = AppManager.getAppManager();
        Activity top = manager.getTopActivity();
        if (top != null) return top;
        Application app = manager.getApplication();
        return app != null ? app : Utils.getApp();
    }
}
