/*
 * Lets an implementing object run Runnables on the shared main-thread Handler, tagging each post
 * with itself as the token.
 */
package me.jessyan.armscomponent.commonsdk.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface MainThreadDelegate {

    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    default boolean postDelayed(Runnable action, long delayMillis) {
        long realDelayTime = delayMillis < 0 ? 0 : delayMillis;
        long delayTime = SystemClock.uptimeMillis() + realDelayTime;
        return postAtTime(action, delayTime);
    }

    default boolean postAtTime(Runnable action, long delayTime) {
        // Passing this as the token lets removeCallbacks drop only this object's pending posts and
        // leave other users of the shared handler alone.
        return MAIN_HANDLER.postAtTime(action, this, delayTime);
    }

    default void removeCallbacks() {
        MAIN_HANDLER.removeCallbacksAndMessages(this);
    }
}
