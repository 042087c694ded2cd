// Stand-in for MVPArms (com.jess.arms): ends a stream when the view is destroyed.
package com.jess.arms.utils;

import androidx.annotation.NonNull;

import com.jess.arms.integration.lifecycle.ActivityEvent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentEvent;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof ActivityLifecycleable) {
            // Always ends at DESTROY; MVPArms binds via RxLifecycleAndroid, so a stream subscribed
            // while resumed ends at PAUSE.
            return RxLifecycle.bindUntilEvent(((ActivityLifecycleable) view).provideLifecycleSubject(), ActivityEvent.DESTROY);
        }
        if (view instanceof FragmentLifecycleable) {
            return RxLifecycle.bindUntilEvent(((FragmentLifecycleable) view).provideLifecycleSubject(), FragmentEvent.DESTROY);
        }
        throw new IllegalArgumentException(view.getClass().getName() + " is not Lifecycleable");
    }
}
