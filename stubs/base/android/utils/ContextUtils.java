// Stand-in for the base.android.utils helper library: holds the application context.
package base.android.utils;

import android.content.Context;

public class ContextUtils {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    /** Package use only; null until init. */
    static Context get() {
        return context;
    }
}
