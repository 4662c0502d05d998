package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 底部导航容器包装，对应 layout/layout_bottom_navigation.xml。
 */
public final class LayoutBottomNavigationBinding implements ViewBinding {

    /**
     * getRoot returns this LinearLayout, so the whole bar is attached through it rather than
     * through any single tab.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout tabFirst;

    @NonNull
    public final ConstraintLayout tabSecond;

    @NonNull
    public final ConstraintLayout tabThird;

    /**
     * There are four icon fields but five label fields, so labelFifth has no matching icon.
     */
    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final LatoRegularTextView labelFirst;

    /**
     * labelSecond is a plain TextView, unlike the other labels, so Lato-specific methods are not
     * available on it.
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
     * Stores the given views as they are. Nothing is found or checked here, so callers must pass
     * views from the matching layout.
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
            @NonNull View indicatorSecond
    ) {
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
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
