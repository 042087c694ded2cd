// Plain local stand-in for the Baidu map/location/search SDK: records that the map SDK was initialised and which coordinates it uses.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static volatile Context context;
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() { }

    public static void initialize(Context ctx) {
        if (ctx == null) throw new IllegalArgumentException("context == null");
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isInitialized() { return context != null; }

    /** The application context given to initialize, or null before it. */
    public static Context getContext() { return context; }

    public static void setCoordType(CoordType type) {
        if (type == null) throw new IllegalArgumentException("coordType == null");
        coordType = type;
    }

    public static CoordType getCoordType() { return coordType; }
}
