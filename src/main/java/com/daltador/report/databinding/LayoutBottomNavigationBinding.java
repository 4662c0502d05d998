/*
 * Collects the views of a bottom navigation bar under a LinearLayout root: four tab containers,
 * four icons, five labels, two indicator views and a point-count text. inflate builds
 * layout_bottom_navigation and passes its root to bind. bind looks up sixteen ids one by one and
 * constructs the binding only when all are found. The first id that resolves to nothing is
 * reported through a NullPointerException carrying its resource name. Fields are final and set
 * once in the constructor, so a binding refers to the same view instances for its lifetime.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 底部导航容器包装，对应 layout/layout_bottom_navigation.xml。
 */
public final class LayoutBottomNavigationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Tab containers are ConstraintLayouts; bind fails with ClassCastException if the layout
     * declares tab_first through tab_fourth as another view class.
     */
    @NonNull
    public final ConstraintLayout tabFirst;

    @NonNull
    public final ConstraintLayout tabSecond;

    @NonNull
    public final ConstraintLayout tabThird;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    /**
     * There are five labels but four icons and four tabs; labelFifth is found by R.id.label_fifth
     * like the others and is required just the same.
     */
    @NonNull
    public final LatoRegularTextView labelFirst;

    /**
     * Typed as plain TextView, unlike the other labels, so label_second may be any TextView
     * subclass in the layout.
     */
    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final LatoRegularTextView labelThird;

    @NonNull
    public final LatoRegularTextView labelFourth;

    @NonNull
    public final LatoRegularTextView labelFifth;

    @NonNull
    public final View indicatorFirst;

    @NonNull
    public final View indicatorSecond;

    /**
     * Declared after the indicators but passed fifth to the constructor, right after tabThird, so
     * field order and parameter order differ here.
     */
    @NonNull
    public final ConstraintLayout tabFourth;

    @NonNull
    public final AppCompatTextView tvPointCount;

    /**
     * Parameters are positional and many share a type (four ConstraintLayout, four
     * AppCompatImageView, four LatoRegularTextView), so swapped arguments compile silently; the
     * call at the end of bind sets the order to keep.
     */
    public LayoutBottomNavigationBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout tabFirst,
            @NonNull ConstraintLayout tabSecond,
            @NonNull ConstraintLayout tabThird,
            @NonNull ConstraintLayout tabFourth,
            @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond,
            @NonNull AppCompatImageView iconThird,
            @NonNull AppCompatImageView iconFourth,
            @NonNull LatoRegularTextView labelFirst,
            @NonNull TextView labelSecond,
            @NonNull LatoRegularTextView labelThird,
            @NonNull LatoRegularTextView labelFourth,
            @NonNull LatoRegularTextView labelFifth,
            @NonNull View indicatorFirst,
            @NonNull View indicatorSecond,
            @NonNull AppCompatTextView tvPointCount) {
        this.rootView = rootView;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tabThird = tabThird;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.indicatorFirst = indicatorFirst;
        this.indicatorSecond = indicatorSecond;
        this.tabFourth = tabFourth;
        this.tvPointCount = tvPointCount;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but never attached by the inflater itself;
        // attaching happens below only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this block with id still naming the failed lookup, and
        // reaching the return means all sixteen views exist. Example: with label_fifth missing,
        // the twelve earlier lookups succeed and the message names label_fifth.
        missingId: {
            id = R.id.tab_first;
            ConstraintLayout tabFirst = ViewBindings.findChildViewById(rootView, id);
            if (tabFirst == null) {
                break missingId;
            }

            id = R.id.tab_second;
            ConstraintLayout tabSecond = ViewBindings.findChildViewById(rootView, id);
            if (tabSecond == null) {
                break missingId;
            }

            id = R.id.tab_third;
            ConstraintLayout tabThird = ViewBindings.findChildViewById(rootView, id);
            if (tabThird == null) {
                break missingId;
            }

            id = R.id.tab_fourth;
            ConstraintLayout tabFourth = ViewBindings.findChildViewById(rootView, id);
            if (tabFourth == null) {
                break missingId;
            }

            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.icon_third;
            AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = R.id.icon_fourth;
            AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = R.id.label_first;
            LatoRegularTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.label_second;
            TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = R.id.label_third;
            LatoRegularTextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = R.id.label_fourth;
            LatoRegularTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = R.id.label_fifth;
            LatoRegularTextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }

            id = R.id.indicator_first;
            View indicatorFirst = ViewBindings.findChildViewById(rootView, id);
            if (indicatorFirst == null) {
                break missingId;
            }

            id = R.id.indicator_second;
            View indicatorSecond = ViewBindings.findChildViewById(rootView, id);
            if (indicatorSecond == null) {
                break missingId;
            }

            id = R.id.tv_point_count;
            AppCompatTextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCount == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; another root class throws
            // ClassCastException only after all lookups have passed.
            return new LayoutBottomNavigationBinding((LinearLayout) rootView, tabFirst, tabSecond, tabThird, tabFourth, iconFirst, iconSecond, iconThird, iconFourth, labelFirst, labelSecond, labelThird, labelFourth, labelFifth, indicatorFirst, indicatorSecond, tvPointCount);
        }
        // Resolved to the package:type/entry name so the exception text shows which view id the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
