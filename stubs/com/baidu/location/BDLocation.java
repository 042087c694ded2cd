// Plain local stand-in for the Baidu map/location/search SDK: one location fix with its address.
package com.baidu.location;

import java.util.List;

/**
 * A fix made by the stand-in LocationClient. Address fields come from the nearest built-in place
 * and are null when the client was not asked for an address or the position lies outside the
 * built-in city.
 */
public class BDLocation {
    /** A fix from satellites (the client's openGps was on). */
    public static final int TypeGpsLocation = 1;
    /** A fix from the network (openGps off). */
    public static final int TypeNetWorkLocation = 2;
    /** A fix from the offline database; the stand-in never makes one. */
    public static final int TypeOffLineLocation = 3;

    int locType;
    double latitude;
    double longitude;
    float radius;
    float direction;
    int satelliteNumber;
    String province;
    String city;
    String cityCode;
    String district;
    String town;
    String street;
    String streetNumber;
    String addrStr;
    String locationDescribe;
    List<Poi> poiList;

    BDLocation() { }

    public int getLocType() { return locType; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** Accuracy in metres. */
    public float getRadius() { return radius; }

    /** Heading in degrees; the stand-in has no compass and reports 0. */
    public float getDirection() { return direction; }

    public int getSatelliteNumber() { return satelliteNumber; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getDistrict() { return district; }

    /** The sub-district (街道). */
    public String getTown() { return town; }

    public String getStreet() { return street; }

    public String getStreetNumber() { return streetNumber; }

    /** The whole address, e.g. 北京市东城区王府井大街255号. */
    public String getAddrStr() { return addrStr; }

    /** E.g. "在王府井百货大楼附近". */
    public String getLocationDescribe() { return locationDescribe; }

    /** The places nearest the fix, nearest first. */
    public List<Poi> getPoiList() { return poiList; }

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", " + latitude + "," + longitude + ", " + addrStr + "}";
    }
}
