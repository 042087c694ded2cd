// Stand-in for ARouter (com.alibaba.android.arouter): a route request (path, extras, flags) that the stand-in ARouter carries out.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() { return path; }

    /** The first path segment, e.g. "user" for "/user/HomeFragment". */
    public String getGroup() {
        String p = path == null ? "" : path;
        int start = p.startsWith("/") ? 1 : 0;
        int end = p.indexOf('/', start);
        return end < 0 ? p.substring(start) : p.substring(start, end);
    }

    /** The class registered for the path, or null. */
    public Class<?> getDestination() { return ARouter.getInstance().routeFor(path); }

    public Bundle getExtras() { return extras; }

    public int getFlags() { return flags; }

    public Postcard with(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public Postcard withString(String key, String value) { extras.putString(key, value); return this; }

    public Postcard withInt(String key, int value) { extras.putInt(key, value); return this; }

    public Postcard withLong(String key, long value) { extras.putLong(key, value); return this; }

    public Postcard withBoolean(String key, boolean value) { extras.putBoolean(key, value); return this; }

    public Postcard withSerializable(String key, Serializable value) { extras.putSerializable(key, value); return this; }

    public Postcard withParcelable(String key, Parcelable value) { extras.putParcelable(key, value); return this; }

    public Postcard withFlags(int flag) { this.flags = flag; return this; }

    public Postcard addFlags(int flag) { this.flags = flags == -1 ? flag : flags | flag; return this; }

    /** Starts an activity (returns null), or returns a new fragment / the provider singleton; null for an unknown path. */
    public Object navigation() { return navigation(null); }

    public Object navigation(Context context) { return ARouter.getInstance().navigation(context, this, -1); }

    public void navigation(Activity activity, int requestCode) { ARouter.getInstance().navigation(activity, this, requestCode); }

    @Override
    public String toString() { return "Postcard{path=" + path + ", extras=" + extras + ", flags=" + flags + "}"; }
}
