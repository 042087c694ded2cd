/*
 * Creates one Baidu LocationClient on the first call, set to ask for the address and place
 * description. Each call then copies the client's last known BDLocation into a new LocationInfo.
 * No location request is started here, so the result is only as fresh as the position the SDK
 * already has.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

/**
 * The device's last known position from the location SDK, as a LocationInfo.
 */
public class LocationHelper {
    /**
     * Shared by every caller and created once under the class lock, on the application context, so
     * no activity is held.
     */
    private static LocationClient client;

    /**
     * null when the SDK knows no position yet.
     */
    public static synchronized LocationInfo getLastLocation() {
        if (client == null) {
            client = new LocationClient(Utils.getApp());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            client.setLocOption(option);
        }
        BDLocation location = client.getLastKnownLocation();
        if (location == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setProvince(location.getProvince());
        info.setCity(location.getCity());
        info.setArea(location.getDistrict());
        info.setAddress(location.getAddrStr());
        info.setLocationDescribe(location.getLocationDescribe());
        // Street may be null; the name then becomes an empty string, while the other address
        // fields are copied as the SDK gives them, null included.
        info.setName(location.getStreet() != null ? location.getStreet() : "");
        return info;
    }
}
