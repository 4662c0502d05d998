// Stand-in for the AMap location SDK (its fixes need AMap's servers): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
