// Plain local stand-in for the Baidu map/location/search SDK: a change to apply to a map's status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The status after this change: what the update names, the rest from {@code current}. */
    MapStatus applyTo(MapStatus current) {
        if (status == null) return current;
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : BaiduMap.clampZoom(status.zoom));
    }
}
