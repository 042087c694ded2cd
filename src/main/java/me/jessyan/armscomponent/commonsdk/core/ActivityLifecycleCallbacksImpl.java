/*
 * Application-wide activity callbacks that wire up the shared toolbar views each time an activity
 * starts, and log creation and destruction. onActivityStarted looks up the three toolbar ids in
 * the activity's view tree, so it acts only on layouts that contain them. It runs on every start,
 * so each step can be repeated safely: the action bar is set once, the title is filled only while
 * empty, and the back listener is simply replaced.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.LogUtils;

import me.jessyan.armscomponent.commonres.R;

/**
 * Gives every screen with the shared toolbar its action bar (for the screen's menu), its title
 * (the activity's title, unless the screen set one) and a back button that works.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only logging happens here. The toolbar work waits for onActivityStarted because
        // setContentView may not have run yet.
        LogUtils.i(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // findViewById returns null for layouts without the shared toolbar, so each step below
        // checks for null.
        Toolbar toolbar = activity.findViewById(R.id.public_toolbar);
        // Skipped once an action bar exists, so a restart does not set it again. Only
        // AppCompatActivity has setSupportActionBar, so other activities are left alone. The
        // built-in title is then turned off, since the separate title view shows it.
        if (toolbar != null && activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() == null) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView title = activity.findViewById(R.id.public_toolbar_title);
        // An empty title view takes the activity's label. Text the screen set itself, or text
        // filled on an earlier start, is kept.
        if (title != null && TextUtils.isEmpty(title.getText())) {
            title.setText(activity.getTitle());
        }
        View back = activity.findViewById(R.id.public_toolbar_back);
        if (back != null) {
            // Setting the listener replaces the previous one, so repeated starts do not stack
            // handlers.
            back.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.i(activity + " - onActivityDestroyed");
    }
}
