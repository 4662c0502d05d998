/*
 * Inflates activity_map and binds its AMap TextureMapView under a FrameLayout root held as
 * rootLayout; bind throws a NullPointerException naming map_view if the layout lacks it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.daltador.report.R;

public final class ActivityMapBinding implements ViewBinding {

    /**
     * TextureMapView here, whereas the fence and drives detail screens bind map_view as MapView;
     * the class must match in each layout.
     */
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

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        // Requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.map_view;
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a FrameLayout.
            return new ActivityMapBinding((FrameLayout) rootView, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
