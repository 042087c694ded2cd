/*
 * Fragment callbacks that write a log line when a fragment attaches and when it is destroyed. All
 * other callbacks keep the empty behaviour of the base class.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;

/**
 * Logs when fragments come and go.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // The fragment's toString includes its class name and identity, so attach and destroy
        // lines can be paired in the log.
        LogUtils.i(f + " - onFragmentAttached");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.i(f + " - onFragmentDestroyed");
    }
}
