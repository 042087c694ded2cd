// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import java.util.List;

public final class EasyUtils {
    private EasyUtils() {}

    /** True when the activity is the only one in its task (an Activity: its task root). */
    public static boolean isSingleActivity(Context context) {
        if (context instanceof Activity) return ((Activity) context).isTaskRoot();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).numActivities == 1;
    }
}
