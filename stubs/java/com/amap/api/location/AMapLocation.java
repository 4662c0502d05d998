// Stand-in for the AMap location SDK: a fix (an android.location.Location) with AMap's error code, location type, satellite count and GPS quality.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 12;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int TRUSTED_LEVEL_HIGH = 1;
    public static final int TRUSTED_LEVEL_NORMAL = 2;
    public static final int TRUSTED_LEVEL_LOW = 3;
    public static final int TRUSTED_LEVEL_BAD = 4;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private int satellites;
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    private int trustedLevel = TRUSTED_LEVEL_NORMAL;
    private String poiName = "";
    private String city = "";
    private String province = "";
    /**
     * Province, city, address and POI name keep these empty defaults, since nothing here sets
     * them; AMap fills them by reverse geocoding when the client option asks for an address.
     */
    private String address = "";
    private AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * Takes over the platform fix. A GPS fix is type GPS, trusted high, and good when at least 4
     * satellites were used (the "satellites" extra); any other fix is type network with an unknown
     * GPS status and a trust level from its accuracy.
     */
    public AMapLocation(Location location) {
        super(location);
        Integer used = location.getExtras() != null && location.getExtras().containsKey("satellites")
                ? location.getExtras().getInt("satellites") : null;
        satellites = used != null ? used : 0;
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            locationType = LOCATION_TYPE_GPS;
            trustedLevel = TRUSTED_LEVEL_HIGH;
            gpsAccuracyStatus = used == null ? GPS_ACCURACY_UNKNOWN : used >= 4 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
        } else {
            locationType = LOCATION_TYPE_NETWORK;
            float accuracy = location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
            trustedLevel = accuracy <= 100f ? TRUSTED_LEVEL_NORMAL : accuracy <= 500f ? TRUSTED_LEVEL_LOW : TRUSTED_LEVEL_BAD;
        }
        // Only the satellite count goes into the report, so its network type stays UNKNOWN here,
        // while AMap reports the network the fix used.
        qualityReport.setGPSSatellites(satellites);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#locationType=" + locationType + "#accuracy=" + getAccuracy() + "#satellites=" + satellites
                + "#gpsAccuracyStatus=" + gpsAccuracyStatus + "#trustedLevel=" + trustedLevel
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo + "#time=" + getTime();
    }
}
