/*
 * Inflates activity_account and keeps its containers, text views and buttons in final fields under
 * a LinearLayout root. Construction goes through inflate, which always ends in bind, or through
 * bind on a tree that already exists. bind resolves each id in turn and builds the instance only
 * when all are present. A missing id makes bind throw a NullPointerException that names it.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ActivityAccountBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton logoutButton;

    /**
     * Top LinearLayout of the tree; getRoot returns it, and bind's cast requires the layout to
     * start with one.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * firstContainer to thirdContainer and clNick, clEmail and clCompany are all ConstraintLayout,
     * so only their ids keep them apart in bind.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * textOne to textFive use the project's LatoRegularTextView; the layout must declare that
     * type, or a subclass, at each of these ids, or the lookup's cast fails.
     */
    @NonNull
    public final LatoRegularTextView textFive;

    @NonNull
    public final LatoRegularTextView textFour;

    @NonNull
    public final LatoRegularTextView textOne;

    @NonNull
    public final LatoRegularTextView textThree;

    @NonNull
    public final LatoRegularTextView textTwo;

    /**
     * A second AppCompatButton beside logoutButton, found under btn_commit.
     */
    @NonNull
    public final AppCompatButton btnCommit;

    @NonNull
    public final AppCompatTextView tvAccount;

    @NonNull
    public final ConstraintLayout clNick;

    @NonNull
    public final AppCompatTextView tvNick;

    @NonNull
    public final ConstraintLayout clEmail;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final ConstraintLayout clCompany;

    @NonNull
    public final AppCompatTextView tvCompany;

    @NonNull
    public final AppCompatTextView tvDeleteAccount;

    /**
     * Positional parameters, many of one type: five LatoRegularTextView, six ConstraintLayout and
     * five AppCompatTextView. A swapped pair in bind's call still compiles, so this order and
     * bind's argument list must be kept in step.
     */
    public ActivityAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton logoutButton, @NonNull ConstraintLayout firstContainer,
            @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer,
            @NonNull LatoRegularTextView textOne, @NonNull LatoRegularTextView textTwo,
            @NonNull LatoRegularTextView textThree, @NonNull LatoRegularTextView textFour,
            @NonNull LatoRegularTextView textFive,
            @NonNull AppCompatButton btnCommit,
            @NonNull AppCompatTextView tvAccount,
            @NonNull ConstraintLayout clNick,
            @NonNull AppCompatTextView tvNick,
            @NonNull ConstraintLayout clEmail,
            @NonNull AppCompatTextView tvEmail,
            @NonNull ConstraintLayout clCompany,
            @NonNull AppCompatTextView tvCompany,
            @NonNull AppCompatTextView tvDeleteAccount) {
        this.rootView = rootView;
        this.logoutButton = logoutButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.btnCommit = btnCommit;
        this.tvAccount = tvAccount;
        this.clNick = clNick;
        this.tvNick = tvNick;
        this.clEmail = clEmail;
        this.tvEmail = tvEmail;
        this.clCompany = clCompany;
        this.tvCompany = tvCompany;
        this.tvDeleteAccount = tvDeleteAccount;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout's own top view
        // instead of parent; a given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        // Needs a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup breaks out with id still set to the id that failed, and the
        // code after the block reports it.
        missingId: {
            // Order matters for error reporting because bind names only the first missing id: with
            // logout_button and tv_company both gone, the message names logout_button.
            id = R.id.logout_button;
            AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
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

            id = R.id.third_container;
            ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.text_one;
            LatoRegularTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            LatoRegularTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            LatoRegularTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_four;
            LatoRegularTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_five;
            LatoRegularTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.btn_commit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.tv_account;
            AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.cl_nick;
            ConstraintLayout clNick = ViewBindings.findChildViewById(rootView, id);
            if (clNick == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.cl_email;
            ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
            if (clEmail == null) {
                break missingId;
            }

            id = R.id.tv_email;
            AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.cl_company;
            ConstraintLayout clCompany = ViewBindings.findChildViewById(rootView, id);
            if (clCompany == null) {
                break missingId;
            }

            id = R.id.tv_company;
            AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            // Last check; past this point every local is non-null.
            id = R.id.tv_delete_account;
            AppCompatTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccount == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a LinearLayout,
            // even when every child was found.
            return new ActivityAccountBinding((LinearLayout) rootView, logoutButton, firstContainer, secondContainer, thirdContainer, textOne, textTwo, textThree, textFour, textFive, btnCommit, tvAccount, clNick, tvNick, clEmail, tvEmail, clCompany, tvCompany, tvDeleteAccount);
        }
        // Runs only after a break; getResourceName turns the numeric id into package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
