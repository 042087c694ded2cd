// Plain local stand-in for the Baidu map/location/search SDK: an indoor POI answer (the app never asks for one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
