package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

/**
 * The device's last known place, kept from the Baidu location client. The client is started on the
 * first call (or by {@link #start(Context)}); until its first fix arrives there is no location.
 */
public class LocationHelper {
    private static LocationClient locationClient;
    private static volatile LocationInfo lastLocation;

    public static synchronized void start(Context context) {
        if (locationClient != null) {
            return;
        }
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                LocationInfo info = new LocationInfo();
                info.setLatitude(location.getLatitude());
                info.setLongitude(location.getLongitude());
                info.setProvince(location.getProvince());
                info.setCity(location.getCity());
                info.setArea(location.getDistrict());
                info.setAddress(location.getAddrStr());
                info.setCode(location.getCityCode());
                info.setLocationDescribe(location.getLocationDescribe());
                info.setName(location.getStreet());
                lastLocation = info;
            }
        });
        locationClient.start();
    }

    public static LocationInfo getLastLocation() {
        if (locationClient == null) {
            start(Utils.getApp());
        }
        return lastLocation;
    }
}
