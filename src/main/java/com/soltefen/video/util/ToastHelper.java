/*
 * Shows a long toast from any thread by posting it to the UI thread; a null context or a null or
 * empty message is ignored without error.
 */
package com.soltefen.video.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;

public class ToastHelper {

    public static void show2(final Context context, final CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg))
            return;
        ThreadUtils.runOnUiThread(() -> showToast(context, msg));
    }

    private static void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG)
                .show();
    }
}
