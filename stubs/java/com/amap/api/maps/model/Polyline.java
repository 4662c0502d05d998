// Stand-in for the AMap 3D map SDK (its renderer is native): a line kept on the map.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
