// Plain local stand-in for the Baidu map/location/search SDK: one place (POI) in a search or reverse-geocode answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    String name;
    String uid;
    String address;
    String province;
    String city;
    String area;
    LatLng location;
    String direction;

    public String getName() { return name; }

    public String getUid() { return uid; }

    public String getAddress() { return address; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    /** The district, e.g. 东城区. */
    public String getArea() { return area; }

    public LatLng getLocation() { return location; }

    /**
     * Where the place lies from the point a reverse geocode asked about, e.g. "东北方向320米";
     * null for city searches, which have no reference point.
     */
    public String getDirection() { return direction; }

    @Override
    public String toString() {
        return "PoiInfo{" + name + ", " + address + ", " + uid + "}";
    }
}
