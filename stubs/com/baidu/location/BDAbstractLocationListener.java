// Plain local stand-in for the Baidu map/location/search SDK: receives location fixes from a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Called on the main thread with each fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
