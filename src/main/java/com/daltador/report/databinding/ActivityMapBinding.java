package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;

/**
 * The root is the FrameLayout given first. The TextureMapView is held separately, and getRoot
 * never returns it.
 */
public final class ActivityMapBinding implements ViewBinding {

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final FrameLayout rootLayout;

    public ActivityMapBinding(@NonNull FrameLayout rootLayout, @NonNull TextureMapView mapView) {
        this.rootLayout = rootLayout;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
