// Plain local stand-in for the Baidu map/location/search SDK: city POI search answered from the built-in place list.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BuiltInPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * searchInCity answers with the built-in places of that city whose name or address contains the
 * keyword (error NO_ERROR), or RESULT_NOT_FOUND with an empty list (also for a null city or an
 * empty keyword). Answers arrive later on the main thread, through the listener set at that time.
 */
public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() { }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way are no longer delivered. */
    public void destroy() {
        listener = null;
    }

    /** Sends the request; true when it was accepted (an option was given). */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) return false;
        final String city = option.city;
        final String keyword = option.keyword;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult();
                List<PoiInfo> found = BuiltInPlaces.search(city, keyword);
                result.allPoi = found;
                result.error = found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
                OnGetPoiSearchResultListener l = listener;
                if (l != null) l.onGetPoiResult(result);
            }
        });
        return true;
    }
}
