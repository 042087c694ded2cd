// Stand-in for MVPArms (com.jess.arms): tracks live activities (fed by AppDelegate's lifecycle callbacks).
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager {
    private static volatile AppManager sAppManager;
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) sAppManager = new AppManager();
            }
        }
        return sAppManager;
    }

    public AppManager setApplication(Application application) {
        mApplication = application;
        return this;
    }

    @Nullable
    public Application getApplication() {
        return mApplication;
    }

    public void addActivity(Activity activity) {
        synchronized (mActivities) {
            if (!mActivities.contains(activity)) mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (mActivities) {
            mActivities.remove(activity);
            if (mCurrentActivity == activity) mCurrentActivity = null;
        }
    }

    public void setCurrentActivity(@Nullable Activity activity) {
        mCurrentActivity = activity;
    }

    /** The resumed activity, or the top of the stack when none is resumed. */
    @Nullable
    public Activity getCurrentActivity() {
        // Unlike this stub, MVPArms returns null here whenever no current activity has been set.
        Activity current = mCurrentActivity;
        return current != null ? current : getTopActivity();
    }

    @Nullable
    public Activity getTopActivity() {
        synchronized (mActivities) {
            return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
        }
    }

    public List<Activity> getActivityList() {
        synchronized (mActivities) {
            // A copy: MVPArms returns its live list, so edits made through it change the manager
            // there but not here.
            return new ArrayList<>(mActivities);
        }
    }

    public boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(activityClass)) return true;
        }
        return false;
    }

    public void killAll() {
        killAll(new Class<?>[0]);
    }

    public void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> excluded = Arrays.asList(excludeActivityClasses);
        for (Activity activity : getActivityList()) {
            if (excluded.contains(activity.getClass())) continue;
            removeActivity(activity);
            activity.finish();
        }
    }
}
