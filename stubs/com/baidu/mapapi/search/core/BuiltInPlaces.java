// Plain local stand-in for the Baidu map/location/search SDK: the stand-in's own small place list (not part of the vendor API).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The places the stand-in map, location and search answer from: 22 well-known spots in
 * 北京市 (东城区, 西城区, 朝阳区), in bd09ll coordinates. The location client, the reverse geocoder
 * and the POI search all read this one list, so their answers agree with each other.
 */
public final class BuiltInPlaces {

    /** One built-in place. */
    public static final class Place {
        public final String uid;
        public final String name;
        public final String province;
        public final String city;
        /** District, e.g. 东城区. */
        public final String area;
        /** Sub-district (街道), e.g. 东华门街道. */
        public final String town;
        public final String street;
        /** House number, "" when the place has none. */
        public final String streetNumber;
        /** Full address: city + district + street + number. */
        public final String address;
        public final LatLng location;

        Place(String uid, String name, String area, String town, String street, String streetNumber,
              double latitude, double longitude) {
            this.uid = uid;
            this.name = name;
            this.province = PROVINCE;
            this.city = CITY;
            this.area = area;
            this.town = town;
            this.street = street;
            this.streetNumber = streetNumber;
            this.address = CITY + area + street + streetNumber;
            this.location = new LatLng(latitude, longitude);
        }
    }

    public static final String PROVINCE = "北京市";
    public static final String CITY = "北京市";
    /** The city code the location client reports for the built-in city. */
    public static final String CITY_CODE = "131";

    /** The device position when no override is given: on 王府井大街, a short walk from 王府井百货大楼. */
    public static final double DEFAULT_LATITUDE = 39.9185;
    public static final double DEFAULT_LONGITUDE = 116.4150;

    /** Farther than this from every built-in place, a position counts as outside the known city. */
    public static final double KNOWN_AREA_RADIUS_M = 50_000;

    private static final List<Place> PLACES;

    static {
        List<Place> p = new ArrayList<>();
        p.add(new Place("local-bj-01", "天安门广场", "东城区", "东华门街道", "东长安街", "", 39.9115, 116.4041));
        p.add(new Place("local-bj-02", "故宫博物院", "东城区", "东华门街道", "景山前街", "4号", 39.9223, 116.4037));
        p.add(new Place("local-bj-03", "王府井百货大楼", "东城区", "东华门街道", "王府井大街", "255号", 39.9200, 116.4173));
        p.add(new Place("local-bj-04", "北京东方广场", "东城区", "东华门街道", "东长安街", "1号", 39.9147, 116.4198));
        p.add(new Place("local-bj-05", "北京站", "东城区", "建国门街道", "毛家湾胡同", "甲13号", 39.9088, 116.4335));
        p.add(new Place("local-bj-06", "东单公园", "东城区", "建国门街道", "东单北大街", "", 39.9145, 116.4245));
        p.add(new Place("local-bj-07", "南锣鼓巷", "东城区", "交道口街道", "南锣鼓巷", "", 39.9430, 116.4095));
        p.add(new Place("local-bj-08", "雍和宫", "东城区", "北新桥街道", "雍和宫大街", "12号", 39.9532, 116.4235));
        p.add(new Place("local-bj-09", "地坛公园", "东城区", "安定门街道", "安定门外大街", "", 39.9590, 116.4165));
        p.add(new Place("local-bj-10", "天坛公园", "东城区", "天坛街道", "天坛东里", "甲1号", 39.8882, 116.4131));
        p.add(new Place("local-bj-11", "北海公园", "西城区", "什刹海街道", "文津街", "1号", 39.9316, 116.3958));
        p.add(new Place("local-bj-12", "什刹海", "西城区", "什刹海街道", "羊房胡同", "", 39.9455, 116.3920));
        p.add(new Place("local-bj-13", "西单大悦城", "西城区", "西长安街街道", "西单北大街", "131号", 39.9161, 116.3799));
        p.add(new Place("local-bj-14", "国家大剧院", "西城区", "西长安街街道", "西长安街", "2号", 39.9093, 116.3961));
        p.add(new Place("local-bj-15", "北京动物园", "西城区", "展览路街道", "西直门外大街", "137号", 39.9480, 116.3438));
        p.add(new Place("local-bj-16", "三里屯太古里", "朝阳区", "三里屯街道", "三里屯路", "19号", 39.9398, 116.4612));
        p.add(new Place("local-bj-17", "国贸商城", "朝阳区", "建外街道", "建国门外大街", "1号", 39.9147, 116.4664));
        p.add(new Place("local-bj-18", "中央电视台总部大楼", "朝阳区", "呼家楼街道", "东三环中路", "32号", 39.9212, 116.4705));
        p.add(new Place("local-bj-19", "日坛公园", "朝阳区", "朝外街道", "日坛北路", "6号", 39.9210, 116.4505));
        p.add(new Place("local-bj-20", "朝阳公园", "朝阳区", "麦子店街道", "朝阳公园南路", "1号", 39.9470, 116.4885));
        p.add(new Place("local-bj-21", "798艺术区", "朝阳区", "酒仙桥街道", "酒仙桥路", "4号", 39.9902, 116.5015));
        p.add(new Place("local-bj-22", "国家体育场", "朝阳区", "奥运村街道", "国家体育场南路", "1号", 39.9989, 116.4030));
        PLACES = Collections.unmodifiableList(p);
    }

    private BuiltInPlaces() { }

    /** Every built-in place, in table order. */
    public static List<Place> all() {
        return PLACES;
    }

    /** The built-in place nearest to a point (never null). */
    public static Place nearest(double latitude, double longitude) {
        return byDistance(new LatLng(latitude, longitude)).get(0);
    }

    /** Whether a point lies within {@link #KNOWN_AREA_RADIUS_M} of some built-in place. */
    public static boolean isInKnownArea(double latitude, double longitude) {
        Place p = nearest(latitude, longitude);
        return DistanceUtil.getDistance(new LatLng(latitude, longitude), p.location) <= KNOWN_AREA_RADIUS_M;
    }

    /** All places sorted by distance from a point, nearest first. */
    public static List<Place> byDistance(final LatLng point) {
        List<Place> sorted = new ArrayList<>(PLACES);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location),
                        DistanceUtil.getDistance(point, b.location));
            }
        });
        return sorted;
    }

    /**
     * Up to {@code max} places nearest to a point, nearest first, as fresh PoiInfo objects whose
     * direction tells where each lies from the point.
     */
    public static List<PoiInfo> nearby(LatLng point, int max) {
        List<PoiInfo> out = new ArrayList<>();
        if (point == null) return out;
        for (Place p : byDistance(point)) {
            if (out.size() >= max) break;
            PoiInfo info = toPoiInfo(p);
            info.direction = describeDirection(point, p.location);
            out.add(info);
        }
        return out;
    }

    /**
     * Places in the given city whose name or address contains the keyword (letters compared
     * without case), in table order. Empty for a null/empty city or keyword, or another city.
     * "北京" and "北京市" both name the built-in city.
     */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> out = new ArrayList<>();
        if (city == null || keyword == null) return out;
        String c = city.trim();
        String k = keyword.trim().toLowerCase();
        if (c.isEmpty() || k.isEmpty()) return out;
        for (Place p : PLACES) {
            if (!sameCity(c, p.city)) continue;
            if (p.name.toLowerCase().contains(k) || p.address.toLowerCase().contains(k)) {
                out.add(toPoiInfo(p));
            }
        }
        return out;
    }

    private static boolean sameCity(String asked, String placeCity) {
        return placeCity.equals(asked) || placeCity.equals(asked + "市");
    }

    private static PoiInfo toPoiInfo(Place p) {
        PoiInfo info = new PoiInfo();
        info.uid = p.uid;
        info.name = p.name;
        info.address = p.address;
        info.province = p.province;
        info.city = p.city;
        info.area = p.area;
        info.location = p.location;
        return info;
    }

    /** E.g. "东北方向320米"; "附近" within 5 m. */
    static String describeDirection(LatLng from, LatLng to) {
        double metres = DistanceUtil.getDistance(from, to);
        if (metres < 5) return "附近";
        double north = to.latitude - from.latitude;
        double east = (to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude));
        double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        String side = names[(int) Math.round(bearing / 45) % 8];
        return side + "方向" + Math.round(metres) + "米";
    }
}
