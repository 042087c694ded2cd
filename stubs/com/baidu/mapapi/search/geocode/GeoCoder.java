// Plain local stand-in for the Baidu map/location/search SDK: reverse geocoding answered from the built-in place list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BuiltInPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Answers a reverse geocode with the built-in places nearest to the point (up to
 * {@link #MAX_RESULTS}, nearest first, error NO_ERROR), or RESULT_NOT_FOUND with an empty list
 * when no point is given. Answers arrive later on the main thread, through the listener set at
 * that time.
 */
public class GeoCoder {
    static final int MAX_RESULTS = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() { }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way are no longer delivered. */
    public void destroy() {
        listener = null;
    }

    /** Sends the request; true when it was accepted (an option was given). */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) return false;
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                List<PoiInfo> places = BuiltInPlaces.nearby(point, MAX_RESULTS);
                result.poiList = places;
                result.error = places.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
                OnGetGeoCoderResultListener l = listener;
                if (l != null) l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
