/*
 * Keeps a weak reference to a context, so the holder does not keep it alive, and passes the same
 * context to ContextUtils during init.
 */
package com.soltefen.video.util;

import android.content.Context;

import base.android.utils.ContextUtils;

import java.lang.ref.WeakReference;

public class ContextHolder {

    private static WeakReference<Context> context;

    /**
     * Init context holder.
     *
     * @param context the context
     */
    public static void init(Context context) {
        ContextHolder.context = new WeakReference<>(context);
        ContextUtils.init(context);
    }
}
