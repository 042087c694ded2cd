// Stand-in for the base.android.utils helper library: device facts.
package base.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {
    /** Screen width in px (the init'd context's DisplayMetrics, or the system's before init). */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    static DisplayMetrics metrics() {
        Context c = ContextUtils.get();
        return (c != null ? c.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
