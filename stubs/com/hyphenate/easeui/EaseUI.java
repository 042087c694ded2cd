// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/** Holds the notifier and the chat activities in the foreground (push on resume, pop on pause). */
public final class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private final List<Activity> activityList = new ArrayList<>();

    private EaseUI() {}
    public static EaseUI getInstance() { return INSTANCE; }

    public EaseNotifier getNotifier() { return notifier; }

    public synchronized void pushActivity(Activity activity) {
        if (activity == null) return;
        notifier.setContext(activity.getApplicationContext());
        if (!activityList.contains(activity)) activityList.add(0, activity);
    }
    public synchronized void popActivity(Activity activity) { activityList.remove(activity); }
}
