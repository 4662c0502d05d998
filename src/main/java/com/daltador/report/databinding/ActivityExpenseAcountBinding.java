/*
 * Inflates activity_expense_acount and keeps its widgets, including a NetBadView, containers,
 * switches, an amount input and a category list, in final fields under a ConstraintLayout root
 * held as rootLayout. inflate always ends in bind, which resolves the ids in a fixed order and
 * builds the instance only when all are found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.NetBadView;

public final class ActivityExpenseAcountBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final RecyclerView categoryList;

    /**
     * Typed as plain View, so any widget class at divider passes; only its absence fails bind.
     */
    @NonNull
    public final View divider;

    /**
     * firstContainer to fourthContainer are four ConstraintLayouts distinguished only by id; bind
     * finds the first and second early and the third and fourth at the end.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    /**
     * firstSwitch and secondSwitch share the SwitchCompat type; their ids and constructor
     * positions keep them apart.
     */
    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final ConstraintLayout fourthContainer;

    /**
     * A project view from com.daltador.report.widget; the layout must use that class at
     * net_bad_view.
     */
    @NonNull
    public final NetBadView netBadView;

    /**
     * Root field named rootLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * The order mirrors bind's lookups; with four ConstraintLayout and two SwitchCompat
     * parameters, a swapped pair would compile, so change the signature and the call together.
     */
    public ActivityExpenseAcountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton saveButton, @NonNull ConstraintLayout firstContainer,
            @NonNull ConstraintLayout secondContainer, @NonNull NetBadView netBadView,
            @NonNull AppCompatEditText amountInput, @NonNull View divider,
            @NonNull LinearLayout categoryLayout, @NonNull RecyclerView categoryList,
            @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
            @NonNull ConstraintLayout thirdContainer, @NonNull ConstraintLayout fourthContainer) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.netBadView = netBadView;
        this.amountInput = amountInput;
        this.divider = divider;
        this.categoryLayout = categoryLayout;
        this.categoryList = categoryList;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityExpenseAcountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpenseAcountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, not parent.
        View root = inflater.inflate(R.layout.activity_expense_acount, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpenseAcountBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out here, with id left at the failed id.
        missingId: {
            id = R.id.save_button;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.first_container;
            ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.second_container;
            ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.net_bad_view;
            NetBadView netBadView = ViewBindings.findChildViewById(rootView, id);
            if (netBadView == null) {
                break missingId;
            }

            id = R.id.amount_input;
            AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            // The id is plain divider; a lookup typed View needs no narrower cast.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.category_layout;
            LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout == null) {
                break missingId;
            }

            id = R.id.category_list;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.first_switch;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.second_switch;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = R.id.third_container;
            ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.fourth_container;
            ConstraintLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the top view is another
            // type.
            return new ActivityExpenseAcountBinding((ConstraintLayout) rootView, saveButton, firstContainer, secondContainer, netBadView, amountInput, divider, categoryLayout, categoryList, firstSwitch, secondSwitch, thirdContainer, fourthContainer);
        }
        // id is the last value assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
