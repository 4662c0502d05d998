// Stand-in for the AMap 3D map SDK (its renderer is native): a marker kept on the map.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    /** Set by the map that holds it; remove() takes it off that map. */
    public Runnable onRemove;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void remove() {
        if (onRemove != null) onRemove.run();
    }
}
