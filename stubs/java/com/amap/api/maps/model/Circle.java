// Stand-in for the AMap 3D map SDK (its renderer is native): a circle kept on the map.
package com.amap.api.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
