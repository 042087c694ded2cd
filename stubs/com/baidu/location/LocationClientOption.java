// Plain local stand-in for the Baidu map/location/search SDK: the settings of a LocationClient.
package com.baidu.location;

/**
 * Kept settings. The stand-in acts on: scanSpan (repeat interval), openGps (GPS or network fix),
 * isNeedAddress, isNeedLocationDescribe, isNeedLocationPoiList. Positions are always bd09ll
 * whatever coorType says; the other settings are only kept.
 */
public final class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean needDeviceDirect;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean isNeedAltitude;
    boolean autoNotify;
    int autoNotifyMinTimeMs;
    int autoNotifyMinDistanceM;
    int autoNotifySensitivity;

    public LocationClientOption() { }

    LocationClientOption(LocationClientOption o) {
        locationMode = o.locationMode;
        coorType = o.coorType;
        scanSpan = o.scanSpan;
        openGps = o.openGps;
        isNeedAddress = o.isNeedAddress;
        isNeedLocationDescribe = o.isNeedLocationDescribe;
        isNeedLocationPoiList = o.isNeedLocationPoiList;
        needDeviceDirect = o.needDeviceDirect;
        locationNotify = o.locationNotify;
        ignoreKillProcess = o.ignoreKillProcess;
        ignoreCacheException = o.ignoreCacheException;
        isNeedAltitude = o.isNeedAltitude;
        autoNotify = o.autoNotify;
        autoNotifyMinTimeMs = o.autoNotifyMinTimeMs;
        autoNotifyMinDistanceM = o.autoNotifyMinDistanceM;
        autoNotifySensitivity = o.autoNotifySensitivity;
    }

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }

    /** "bd09ll", "gcj02" or "wgs84"; kept only, the stand-in always answers in bd09ll. */
    public void setCoorType(String coorType) { this.coorType = coorType; }

    /** Milliseconds between fixes; 0 or less means a single fix after start(). */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setIsNeedAddress(boolean need) { this.isNeedAddress = need; }

    public void setIsNeedLocationDescribe(boolean need) { this.isNeedLocationDescribe = need; }

    public void setIsNeedLocationPoiList(boolean need) { this.isNeedLocationPoiList = need; }

    public void setNeedDeviceDirect(boolean need) { this.needDeviceDirect = need; }

    public void setLocationNotify(boolean notify) { this.locationNotify = notify; }

    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }

    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }

    public void setIsNeedAltitude(boolean need) { this.isNeedAltitude = need; }

    public void setOpenAutoNotifyMode() { this.autoNotify = true; }

    public void setOpenAutoNotifyMode(int minTimeMs, int minDistanceM, int sensitivity) {
        this.autoNotify = true;
        this.autoNotifyMinTimeMs = minTimeMs;
        this.autoNotifyMinDistanceM = minDistanceM;
        this.autoNotifySensitivity = sensitivity;
    }
}
