// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui;

import android.app.NotificationManager;
import android.content.Context;

/** New-message notifications of the chat UI; reset() clears the one it shows and its counters. */
public class EaseNotifier {
    static final int NOTIFY_ID = 525;
    private Context context;
    private int notificationNum;

    void setContext(Context context) { if (context != null) this.context = context; }

    public void reset() {
        notificationNum = 0;
        if (context == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFY_ID);
    }
}
