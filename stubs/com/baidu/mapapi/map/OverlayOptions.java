// Plain local stand-in for the Baidu map/location/search SDK: the description of something to put on a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() { }

    /** The overlay these options describe. */
    abstract Overlay toOverlay();
}
