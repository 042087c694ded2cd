// Plain local stand-in for the Baidu map/location/search SDK: a marker image (here, the drawable resource it names).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
