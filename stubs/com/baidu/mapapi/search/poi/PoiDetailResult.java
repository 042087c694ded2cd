// Plain local stand-in for the Baidu map/location/search SDK: a POI detail answer (the app never asks for one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
