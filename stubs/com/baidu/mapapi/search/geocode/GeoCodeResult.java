// Plain local stand-in for the Baidu map/location/search SDK: a forward geocode answer (the app never asks for one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
