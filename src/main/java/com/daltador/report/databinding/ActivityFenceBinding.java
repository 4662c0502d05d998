/*
 * Inflates activity_fence and binds its AMap MapView under a ConstraintLayout root; inflate defers
 * to bind, which throws a NullPointerException naming map_view if it is missing.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.daltador.report.R;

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

    @NonNull
    public static ActivityFenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_fence, parent, false);
        // parent must be non-null when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFenceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.map_view;
            // Cast to MapView at the assignment; a view of another class at this id throws
            // ClassCastException.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityFenceBinding((ConstraintLayout) rootView, mapView);
        }
        // id can only be map_view here, the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
