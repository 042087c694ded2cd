/*
 * Each open method builds a route URI in one map app's scheme, then passes it to start, which
 * sends an ACTION_VIEW intent pinned to that app's package. The start point is added only when
 * both start coordinates are non-zero, and the destination always follows. Names pass through
 * nonNull for encoding. The open methods take coordinates as given and do not check that the app
 * is installed; convertCoordinate and the isInstalled methods are separate calls.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Route planning in the map apps on the device (Baidu, Gaode, Tencent), through their URI
 * schemes. Baidu takes bd09ll coordinates; Gaode and Tencent take gcj02 ones
 * ({@link #convertCoordinate}). A start of 0,0 means "from where I am".
 */
public class MapNavigationUtils {
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isAppInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGaodeMapInstalled() {
        return AppUtils.isAppInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return AppUtils.isAppInstalled(PN_TENCENT_MAP);
    }

    public static void openBaiduMap(Context context, double sLat, double sLng, String sName,
                                    double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        // With no origin Baidu plans from the device's position; a start at exactly latitude 0 or
        // longitude 0 is also treated as absent.
        if (sLat != 0 && sLng != 0) {
            uri.append("&origin=latlng:").append(sLat).append(",").append(sLng).append("|name:").append(nonNull(sName));
        }
        uri.append("&destination=latlng:").append(dLat).append(",").append(dLng).append("|name:").append(nonNull(dName));
        start(context, PN_BAIDU_MAP, uri.toString());
    }

    public static void openGaodeMap(Context context, double sLat, double sLng, String sName,
                                    double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        if (sLat != 0 && sLng != 0) {
            uri.append("&slat=").append(sLat).append("&slon=").append(sLng).append("&sname=").append(nonNull(sName));
        }
        // In Gaode's scheme dev=0 says the coordinates need no further offset, and t=0 selects
        // driving.
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLng).append("&dname=").append(nonNull(dName))
                .append("&dev=0&t=0");
        start(context, PN_GAODE_MAP, uri.toString());
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName,
                                      double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (sLat != 0 && sLng != 0) {
            uri.append("&from=").append(nonNull(sName)).append("&fromcoord=").append(sLat).append(",").append(sLng);
        } else {
            // Tencent is always given a start, so the CurrentLocation keyword is sent when no
            // start point is passed.
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(nonNull(dName)).append("&tocoord=").append(dLat).append(",").append(dLng);
        start(context, PN_TENCENT_MAP, uri.toString());
    }

    /**
     * Baidu's bd09ll to the gcj02 the other map apps use: {latitude, longitude}.
     */
    public static double[] convertCoordinate(double lat, double lng) {
        // Undoes Baidu's offset: shift by 0.0065 and 0.006, then remove the small radius and angle
        // perturbation. Example: bd09 (39.915, 116.404) gives y=39.909 and x=116.3975, and the
        // result lands near (39.909, 116.397).
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Latitude first: the sine of the angle gives the y part, which holds the latitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static String nonNull(String s) {
        // null becomes an empty name; otherwise Uri.encode escapes spaces, '&', '|' and non-ASCII
        // text so a name cannot break the query.
        return s == null ? "" : Uri.encode(s);
    }

    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK lets a context that is not an Activity, such as the application, start the map
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With the package set and that app not installed, no activity matches and startActivity
        // throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
