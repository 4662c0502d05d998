package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;

/**
 * Holds a MapView, whereas ActivityMapBinding and the new-detail binding hold a TextureMapView.
 */
public final class ActivityFenceBinding implements ViewBinding {

    @NonNull
    public final MapView mapView;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityFenceBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
