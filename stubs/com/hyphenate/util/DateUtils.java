// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {}

    /** "HH:mm" today, "昨天 HH:mm"/"Yesterday HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTime(date);
        boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
        String pattern;
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) pattern = "yyyy-MM-dd HH:mm";
        else if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) pattern = "HH:mm";
        else if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) pattern = zh ? "昨天 HH:mm" : "'Yesterday' HH:mm";
        else pattern = "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Milliseconds as "mm:ss" (e.g. 65000 → "01:05"). */
    public static String toTime(int millis) {
        int s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** True when two timestamps (ms) are less than 30 s apart. */
    public static boolean isCloseEnough(long t1, long t2) { return Math.abs(t1 - t2) < 30_000; }
}
