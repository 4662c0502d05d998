/*
 * Binds a note layout whose only kept child is the et_note text field under a ConstraintLayout
 * root. inflate builds layout_note_view, requires seven other ids to resolve, and then calls bind,
 * which finds et_note and constructs the binding. bind used on its own checks only et_note. Either
 * path throws a NullPointerException naming the first id it cannot find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class LayoutNoteViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.et_note, which is not among the ids inflate checks, so it is first examined
     * inside bind.
     */
    @NonNull
    public final AppCompatEditText etNote;

    public LayoutNoteViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etNote) {
        this.rootView = rootView;
        this.etNote = etNote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added before the checks, so a failed check still
        // leaves it attached, and parent must be non-null.
        View rootView = inflater.inflate(R.layout.layout_note_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // The seven lookups run in this order and stop at the first miss. Example: a layout
        // missing both iv_tran and tv_tip is reported as iv_tran.
        missingId: {
        id = R.id.edt_adress;
        AppCompatEditText edtAdress = ViewBindings.findChildViewById(rootView, R.id.edt_adress);
        if (edtAdress == null) {
            break missingId;
        }
        id = R.id.iv_location;
        AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, R.id.iv_location);
        if (ivLocation == null) {
            break missingId;
        }
        id = R.id.iv_tran;
        AppCompatImageView ivTran = ViewBindings.findChildViewById(rootView, R.id.iv_tran);
        if (ivTran == null) {
            break missingId;
        }
        id = R.id.iv_user;
        AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, R.id.iv_user);
        if (ivUser == null) {
            break missingId;
        }
        id = R.id.tv_tip;
        // tv_tip and tv_title must be LatoMediumTextView and tv_trans a LatoRegularTextView;
        // another class throws ClassCastException on assignment.
        LatoMediumTextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
        if (tvTip == null) {
            break missingId;
        }
        id = R.id.tv_title;
        LatoMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            break missingId;
        }
        id = R.id.tv_trans;
        LatoRegularTextView tvTrans = ViewBindings.findChildViewById(rootView, R.id.tv_trans);
        if (tvTrans == null) {
            break missingId;
        }
        // Reached only when all seven ids resolve; bind then fails on its own if et_note is
        // missing.
        return bind(rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNoteViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required child; if it is missing, the message names et_note.
            id = R.id.et_note;
            AppCompatEditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout.
            return new LayoutNoteViewBinding((ConstraintLayout) rootView, etNote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
