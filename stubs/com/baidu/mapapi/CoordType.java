// Plain local stand-in for the Baidu map/location/search SDK: coordinate systems the map can use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
