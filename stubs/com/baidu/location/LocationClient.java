// Plain local stand-in for the Baidu map/location/search SDK: a location client that reports a configurable fixed device position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.BuiltInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * After start(), delivers a BDLocation to every registered listener on the main thread, and again
 * every scanSpan ms while scanSpan &gt; 0, until stop().
 *
 * <p>The device position is, in this order: the test hook {@link #setMockLocation}, the system
 * property {@code baidu.location} ("lat,lng"), or {@link BuiltInPlaces#DEFAULT_LATITUDE},
 * {@link BuiltInPlaces#DEFAULT_LONGITUDE} (on 王府井大街, 北京市东城区). It is read again for each
 * fix, so a change shows in the next one. Address fields come from the nearest built-in place.
 */
public final class LocationClient {
    /** System property that overrides the default position: "latitude,longitude". */
    public static final String LOCATION_PROPERTY = "baidu.location";

    private static final int NEARBY_POI_COUNT = 5;

    private static volatile double[] mockLocation;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = makeFix(option);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? new LocationClientOption(option) : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating; the first fix is posted to the main thread at once. Repeated calls do nothing. */
    public void start() {
        if (started) return;
        started = true;
        mainHandler.post(fixTask);
    }

    /** Stops locating; fixes not yet delivered are dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(fixTask);
    }

    /** The last position the SDK knows (here: the device position now), built with this client's options. */
    public BDLocation getLastKnownLocation() {
        return makeFix(option);
    }

    // ---- test hooks (not part of the vendor API) ----

    /** Test hook: every client reports this position from its next fix on. */
    public static void setMockLocation(double latitude, double longitude) {
        mockLocation = new double[]{latitude, longitude};
    }

    /** Test hook: back to the system property or the default position. */
    public static void clearMockLocation() {
        mockLocation = null;
    }

    /** The position the next fix will report: {latitude, longitude}. */
    public static double[] currentDevicePosition() {
        double[] mock = mockLocation;
        if (mock != null) return mock.clone();
        String prop = System.getProperty(LOCATION_PROPERTY);
        if (prop != null) {
            String[] parts = prop.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) return new double[]{lat, lng};
                } catch (NumberFormatException ignored) {
                    // fall through to the default
                }
            }
        }
        return new double[]{BuiltInPlaces.DEFAULT_LATITUDE, BuiltInPlaces.DEFAULT_LONGITUDE};
    }

    private static BDLocation makeFix(LocationClientOption option) {
        double[] pos = currentDevicePosition();
        BDLocation loc = new BDLocation();
        loc.latitude = pos[0];
        loc.longitude = pos[1];
        if (option.openGps) {
            loc.locType = BDLocation.TypeGpsLocation;
            loc.radius = 10f;
            loc.satelliteNumber = 8;
        } else {
            loc.locType = BDLocation.TypeNetWorkLocation;
            loc.radius = 40f;
            loc.satelliteNumber = 0;
        }
        loc.direction = 0f;

        boolean known = BuiltInPlaces.isInKnownArea(pos[0], pos[1]);
        BuiltInPlaces.Place nearest = BuiltInPlaces.nearest(pos[0], pos[1]);
        if (option.isNeedAddress && known) {
            loc.province = nearest.province;
            loc.city = nearest.city;
            loc.cityCode = BuiltInPlaces.CITY_CODE;
            loc.district = nearest.area;
            loc.town = nearest.town;
            loc.street = nearest.street;
            loc.streetNumber = nearest.streetNumber;
            loc.addrStr = nearest.address;
        }
        if (option.isNeedLocationDescribe && known) {
            loc.locationDescribe = "在" + nearest.name + "附近";
        }
        if (option.isNeedLocationPoiList) {
            List<Poi> pois = new ArrayList<>();
            if (known) {
                for (BuiltInPlaces.Place p : BuiltInPlaces.byDistance(
                        new com.baidu.mapapi.model.LatLng(pos[0], pos[1]))) {
                    if (pois.size() >= NEARBY_POI_COUNT) break;
                    pois.add(new Poi(p.uid, p.name));
                }
            }
            loc.poiList = pois;
        }
        return loc;
    }
}
