// Plain local stand-in for the Baidu map/location/search SDK: the state of one map (view point, markers, my-location dot, info window).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BuiltInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps what the app puts on the map and where it looks. animateMapStatus applies the change
 * later on the main thread and then calls the status listener: onMapStatusChangeStart(old status),
 * onMapStatusChange(new), onMapStatusChangeFinish(new). The map starts centred on 天安门广场 at
 * zoom 12. After its MapView's onDestroy the map ignores further calls and drops pending changes.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** reason: why the change began; the stand-in never calls this overload. */
        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    static final float DEFAULT_ZOOM = 12f;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnMapStatusChangeListener statusListener;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status;
    InfoWindow infoWindow;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
        this.status = new MapStatus(BuiltInPlaces.all().get(0).location, DEFAULT_ZOOM);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Whether the my-location dot is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
        if (destroyed) return;
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        if (destroyed) return;
        myLocationData = data;
        changed();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /** Moves the view point; applied and reported later on the main thread. */
    public void animateMapStatus(final MapStatusUpdate update) {
        if (update == null || destroyed) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                MapStatus from = status;
                MapStatus to = update.applyTo(from);
                OnMapStatusChangeListener l = statusListener;
                if (l != null) l.onMapStatusChangeStart(from);
                status = to;
                changed();
                if (l != null) {
                    l.onMapStatusChange(to);
                    l.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    /** Adds a marker (MarkerOptions) and returns it. */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) throw new IllegalArgumentException("options == null");
        Overlay overlay = options.toOverlay();
        if (!destroyed) {
            overlays.add(overlay);
            changed();
        }
        return overlay;
    }

    /** Shows a view above a point, replacing any info window already shown. */
    public void showInfoWindow(InfoWindow window) {
        if (destroyed) return;
        removeInfoWindow();
        infoWindow = window;
        if (window != null && window.view != null && view != null) view.attachInfoWindow(window.view);
        changed();
    }

    /** Removes every marker and the info window; the my-location dot stays. */
    public void clear() {
        if (destroyed) return;
        overlays.clear();
        removeInfoWindow();
        changed();
    }

    private void removeInfoWindow() {
        if (infoWindow != null && infoWindow.view != null && view != null) view.detachInfoWindow(infoWindow.view);
        infoWindow = null;
    }

    void destroy() {
        removeInfoWindow();
        overlays.clear();
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void changed() {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }

    // ---- test hooks (not part of the vendor API) ----

    /** Test hook: the positions of the markers on a map, in the order they were added. */
    public static List<LatLng> markersOf(BaiduMap map) {
        List<LatLng> out = new ArrayList<>();
        for (Overlay o : map.overlays) out.add(o.position);
        return Collections.unmodifiableList(out);
    }

    /** Test hook: the drawable ids of the markers' icons (0 for none), in the order they were added. */
    public static List<Integer> markerIconsOf(BaiduMap map) {
        List<Integer> out = new ArrayList<>();
        for (Overlay o : map.overlays) out.add(o.icon != null ? o.icon.resourceId : 0);
        return Collections.unmodifiableList(out);
    }

    /** Test hook: the position last given by setMyLocationData, or null. */
    public static LatLng myLocationOf(BaiduMap map) {
        MyLocationData d = map.myLocationData;
        return d != null ? new LatLng(d.latitude, d.longitude) : null;
    }

    /** Test hook: whether the my-location dot is enabled. */
    public static boolean isMyLocationEnabledOf(BaiduMap map) {
        return map.myLocationEnabled;
    }

    /** Test hook: the map's current status (target is its public field). */
    public static MapStatus mapStatusOf(BaiduMap map) {
        return map.status;
    }

    /** Test hook: the map's current zoom level. */
    public static float zoomOf(BaiduMap map) {
        return map.status.zoom;
    }

    /** Test hook: the view of the info window shown, or null. */
    public static View infoWindowViewOf(BaiduMap map) {
        return map.infoWindow != null ? map.infoWindow.view : null;
    }
}
