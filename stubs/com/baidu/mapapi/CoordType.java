// Stand-in for the Baidu map SDK (com.baidu.mapapi): coordinate systems the map can use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
