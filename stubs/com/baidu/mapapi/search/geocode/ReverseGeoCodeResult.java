// Plain local stand-in for the Baidu map/location/search SDK: a reverse geocode answer, the places around a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    List<PoiInfo> poiList;

    /** The places around the asked point, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
