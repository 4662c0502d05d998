package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.NetBadView;

/**
 * The root is rootLayout, a ConstraintLayout, the same type as the four container fields.
 */
public final class ActivityExpenseAcountBinding implements ViewBinding {

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final ConstraintLayout fourthContainer;

    @NonNull
    public final NetBadView netBadView;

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
     * Five ConstraintLayout parameters (the root included), two SwitchCompat, and a plain View
     * slot that accepts any view. Swaps within these compile. If a container lands in the first
     * slot, getRoot returns that container.
     */
    public ActivityExpenseAcountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton saveButton, @NonNull ConstraintLayout firstContainer,
            @NonNull ConstraintLayout secondContainer, @NonNull NetBadView netBadView,
            @NonNull AppCompatEditText amountInput, @NonNull View divider,
            @NonNull LinearLayout categoryLayout, @NonNull RecyclerView categoryList,
            @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
            @NonNull ConstraintLayout thirdContainer, @NonNull ConstraintLayout fourthContainer) {
        // Every final field must be assigned exactly once in this constructor. Dropping an
        // assignment is a compile error.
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
}
