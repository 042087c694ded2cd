// Plain local stand-in for the Baidu map/location/search SDK: makes map status changes.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() { }

    /** Move to the given status (its unset parts keep the map's current ones). */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
