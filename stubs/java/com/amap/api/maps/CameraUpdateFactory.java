// Stand-in for the AMap 3D map SDK (its renderer is native): the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, current.zoom + amount));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, zoom));
    }

    /** Centres the bounds and takes the highest zoom at which they fit inside the view less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h) -> {
            double x1 = CameraUpdate.x(bounds.southwest.longitude), x2 = CameraUpdate.x(bounds.northeast.longitude);
            double y1 = CameraUpdate.y(bounds.northeast.latitude), y2 = CameraUpdate.y(bounds.southwest.latitude);
            LatLng center = CameraUpdate.latLng((x1 + x2) / 2, (y1 + y2) / 2);
            int fitW = w - 2 * padding, fitH = h - 2 * padding;
            if (fitW <= 0 || fitH <= 0) return new CameraPosition(center, current.zoom);
            double zoom = CameraUpdate.MAX_ZOOM;
            if (x2 - x1 > 0) zoom = Math.min(zoom, Math.log(fitW / (256 * (x2 - x1))) / Math.log(2));
            if (y2 - y1 > 0) zoom = Math.min(zoom, Math.log(fitH / (256 * (y2 - y1))) / Math.log(2));
            return new CameraPosition(center, (float) zoom);
        });
    }
}
