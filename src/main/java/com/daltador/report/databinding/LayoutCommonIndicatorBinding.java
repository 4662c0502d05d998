/*
 * Binds a two-option indicator layout under a ConstraintLayout root: two FrameLayout cards, an
 * indicator view, and left and right option texts. bind checks five ids in order and builds the
 * binding only when all five resolve; otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * 通用指示器包装，对应 layout/layout_common_indicator.xml。
 */
public final class LayoutCommonIndicatorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the constructor's rightCard argument, which bind fills from R.id.right_card.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View indicator;

    @NonNull
    public final AppCompatTextView commonLeftOption;

    @NonNull
    public final AppCompatTextView commonRightOption;

    /**
     * Six positional arguments; leftCard and rightCard are both FrameLayout, so swapping them in a
     * call compiles and changes which card ends up in container.
     */
    public LayoutCommonIndicatorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout leftCard,
            @NonNull FrameLayout rightCard,
            @NonNull View indicator,
            @NonNull AppCompatTextView commonLeftOption,
            @NonNull AppCompatTextView commonRightOption) {
        this.rootView = rootView;
        this.container = rightCard;
        this.indicator = indicator;
        this.commonLeftOption = commonLeftOption;
        this.commonRightOption = commonRightOption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; the following addView runs only when attachToParent is
        // true and requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_common_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // left_card is the first required id: a layout without it fails here before right_card is
        // examined, and the message names left_card.
        missingId: {
            id = R.id.left_card;
            FrameLayout leftCard = ViewBindings.findChildViewById(rootView, id);
            if (leftCard == null) {
                break missingId;
            }

            id = R.id.right_card;
            FrameLayout rightCard = ViewBindings.findChildViewById(rootView, id);
            if (rightCard == null) {
                break missingId;
            }

            // The indicator lookup accepts any View type, so it cannot fail by cast, only by
            // absence.
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.common_left_option;
            AppCompatTextView commonLeftOption = ViewBindings.findChildViewById(rootView, id);
            if (commonLeftOption == null) {
                break missingId;
            }

            id = R.id.common_right_option;
            AppCompatTextView commonRightOption = ViewBindings.findChildViewById(rootView, id);
            if (commonRightOption == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of layout_common_indicator.
            return new LayoutCommonIndicatorBinding((ConstraintLayout) rootView, leftCard, rightCard, indicator, commonLeftOption, commonRightOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
