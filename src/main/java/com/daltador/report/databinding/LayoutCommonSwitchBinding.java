/*
 * Binds a switch-style layout under a ConstraintLayout root: a container, a thumb, title and
 * subtitle texts, portrait and landscape option texts, and an indicator. inflate builds
 * layout_common_switch and passes its root to bind, which resolves eight ids in a fixed order.
 * Every id must resolve, dismiss_label included, or bind throws a NullPointerException naming the
 * first one that did not, and no binding is returned.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 通用开关包装，对应 layout/layout_common_switch.xml。
 */
public final class LayoutCommonSwitchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Looked up as a plain View under R.id.thumb, so any view class is accepted there.
     */
    @NonNull
    public final View thumb;

    @NonNull
    public final LatoRegularTextView titleText;

    @NonNull
    public final LatoRegularTextView subtitleText;

    /**
     * portrait and landscape are AppCompatTextView, found by ids of the same names.
     */
    @NonNull
    public final AppCompatTextView portrait;

    @NonNull
    public final AppCompatTextView landscape;

    /**
     * Bound from R.id.indicator, the same id constant the indicator layout binding uses; each
     * binding looks it up only beneath its own root.
     */
    @NonNull
    public final View indicator;

    /**
     * dismissLabel and container are both FrameLayout and come first, so their order is easy to
     * swap unnoticed; bind passes them as dismiss_label, then container.
     */
    public LayoutCommonSwitchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dismissLabel,
            @NonNull FrameLayout container,
            @NonNull View thumb,
            @NonNull LatoRegularTextView titleText,
            @NonNull LatoRegularTextView subtitleText,
            @NonNull AppCompatTextView portrait,
            @NonNull AppCompatTextView landscape,
            @NonNull View indicator) {
        this.rootView = rootView;
        this.container = container;
        this.thumb = thumb;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.portrait = portrait;
        this.landscape = landscape;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonSwitchBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control leaves this block with id naming it. Example: if
        // portrait is missing, dismiss_label, container, thumb, titleText and subtitle_text have
        // been found, and the message names portrait.
        missingId: {
            id = R.id.dismiss_label;
            FrameLayout dismissLabel = ViewBindings.findChildViewById(rootView, id);
            if (dismissLabel == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.thumb;
            View thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            // Resolves R.id.titleText, the same camel-case id other bindings in this package use;
            // the cast here demands a LatoRegularTextView.
            id = R.id.titleText;
            LatoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            LatoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.portrait;
            AppCompatTextView portrait = ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }

            id = R.id.landscape;
            AppCompatTextView landscape = ViewBindings.findChildViewById(rootView, id);
            if (landscape == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all eight lookups succeed.
            return new LayoutCommonSwitchBinding((ConstraintLayout) rootView, dismissLabel, container, thumb, titleText, subtitleText, portrait, landscape, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
