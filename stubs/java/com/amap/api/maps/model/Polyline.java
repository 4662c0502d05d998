// Stand-in for the AMap 3D map SDK (its renderer is native): a line kept on the map.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    /** Set by the map that holds it; remove() takes it off that map. */
    public Runnable onRemove;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void remove() {
        if (onRemove != null) onRemove.run();
    }
}
