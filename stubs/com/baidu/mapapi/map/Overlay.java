// Plain local stand-in for the Baidu map/location/search SDK: something shown on a map (here, a marker).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    final LatLng position;
    final BitmapDescriptor icon;

    Overlay(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }
}
