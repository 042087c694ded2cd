/*
 * A mutable holder for a place: name, province, city, area, street address, code, description and
 * coordinates. Every field has a plain getter and setter and nothing is checked, so callers fill
 * it piece by piece. Any string left unset is null and any coordinate left unset is 0.0.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * A place the user is at or picked on the map.
 */
public class LocationInfo implements Serializable {
    /**
     * name is separate from address, so a place can carry a title and a street line.
     */
    private String name;
    private String province;
    private String city;
    private String area;
    private String address;
    private String code;
    private String locationDescribe;
    /**
     * Latitude and longitude are degrees as doubles. An unset value reads 0.0, which cannot be
     * told apart from a real zero.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
