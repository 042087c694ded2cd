/*
 * Static wrappers over ARouter: each builds a postcard for the path, attaches the bundle when one
 * is given and navigates, with or without a context or request code.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens routed screens by path.
 */
public class ArouterUtils {

    public static void startActivity(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void startActivityWithBundle(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    /**
     * For callers without a context: the router starts it from the top activity.
     */
    public static void navigateTo(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * Returns the router's result for the path, which callers cast; for a service or fragment
     * route this is the instance.
     */
    public static Object navigation(Context context, String path) {
        return ARouter.getInstance().build(path).navigation(context);
    }

    public static void startActivityForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        // The requestCode only works because navigation gets an Activity; the result comes back to
        // that activity's onActivityResult.
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }
}
