package me.jessyan.armscomponent.commonsdk.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

/**
 * The device's last known place, kept in the "share_data" preferences.
 */
public class LocationHelper {
    private static final String KEY = "last_location";

    /** The last place saved, or null when none is known. */
    public static LocationInfo getLastLocation() {
        String json = SPUtils.getInstance("share_data").getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, LocationInfo.class);
    }

    public static void setLastLocation(LocationInfo location) {
        SPUtils.getInstance("share_data").put(KEY, new Gson().toJson(location));
    }
}
