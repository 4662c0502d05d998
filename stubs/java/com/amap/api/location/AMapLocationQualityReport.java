// Stand-in for the AMap location SDK: how a fix was obtained (network type, GPS satellites).
package com.amap.api.location;

public class AMapLocationQualityReport {
    private String networkType = "UNKNOWN";
    private int gpsSatellites;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public void setGPSSatellites(int gpsSatellites) {
        this.gpsSatellites = gpsSatellites;
    }
}
