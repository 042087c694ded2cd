// Plain local stand-in for the Baidu map/location/search SDK: base of the search results, carrying the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /** How a search ended. */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    /** NO_ERROR when the search found something. */
    public ERRORNO error;
}
