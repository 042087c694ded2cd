// Plain local stand-in for the Baidu map/location/search SDK: makes marker images.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    /** An image from a drawable/mipmap resource; the stand-in map draws markers as dots and only keeps the id. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
