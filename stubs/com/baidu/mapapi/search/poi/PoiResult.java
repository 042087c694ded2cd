// Plain local stand-in for the Baidu map/location/search SDK: a POI search answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi;

    /** The places found (empty when none). */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
