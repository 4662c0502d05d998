/*
 * Binds an edit layout with start and end text fields under a ConstraintLayout root. inflate
 * builds layout_modify_view and requires eight child ids to resolve before it calls bind. bind
 * looks up eidt_start and eidt_end again and builds the binding from them. Calling bind directly
 * on some other view applies only those two lookups. Any failed lookup throws a
 * NullPointerException naming that id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class LayoutModifyViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.eidt_start; etEnd comes from R.id.eidt_end, and the ids keep that spelling.
     */
    @NonNull
    public final AppCompatEditText etStart;

    @NonNull
    public final AppCompatEditText etEnd;

    /**
     * etStart and etEnd share a type, so swapping them compiles and reverses start and end.
     */
    public LayoutModifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etStart, @NonNull AppCompatEditText etEnd) {
        this.rootView = rootView;
        this.etStart = etStart;
        this.etEnd = etEnd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModifyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added before the checks below, so a missing id
        // still leaves it in parent, and parent must be non-null.
        View rootView = inflater.inflate(R.layout.layout_modify_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // Each lookup must succeed before bind is reached, and the order here decides which id is
        // reported when several are missing. Example: with both tv_reset_msg and vw_reset_line
        // absent, tv_reset_msg is named.
        missingId: {
        id = R.id.cos_reset_view;
        ConstraintLayout cosResetView = ViewBindings.findChildViewById(rootView, R.id.cos_reset_view);
        if (cosResetView == null) {
            break missingId;
        }
        id = R.id.cos_switch_view;
        ConstraintLayout cosSwitchView = ViewBindings.findChildViewById(rootView, R.id.cos_switch_view);
        if (cosSwitchView == null) {
            break missingId;
        }
        id = R.id.eidt_end;
        AppCompatEditText eidtEnd = ViewBindings.findChildViewById(rootView, R.id.eidt_end);
        if (eidtEnd == null) {
            break missingId;
        }
        id = R.id.eidt_start;
        AppCompatEditText eidtStart = ViewBindings.findChildViewById(rootView, R.id.eidt_start);
        if (eidtStart == null) {
            break missingId;
        }
        id = R.id.tv_reset_msg;
        LatoRegularTextView tvResetMsg = ViewBindings.findChildViewById(rootView, R.id.tv_reset_msg);
        if (tvResetMsg == null) {
            break missingId;
        }
        id = R.id.tv_switch_msg;
        LatoRegularTextView tvSwitchMsg = ViewBindings.findChildViewById(rootView, R.id.tv_switch_msg);
        if (tvSwitchMsg == null) {
            break missingId;
        }
        id = R.id.tv_switch_title;
        LatoRegularTextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, R.id.tv_switch_title);
        if (tvSwitchTitle == null) {
            break missingId;
        }
        id = R.id.vw_reset_line;
        // The lookup result is cast to LatoRegularTextView on assignment, so vw_reset_line must be
        // that class or this line throws ClassCastException.
        LatoRegularTextView vwResetLine = ViewBindings.findChildViewById(rootView, R.id.vw_reset_line);
        if (vwResetLine == null) {
            break missingId;
        }
        // bind repeats the eidt_start and eidt_end lookups and builds the binding; with those two
        // already found above, it can fail only on the root cast.
        return bind(rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutModifyViewBinding bind(@NonNull View rootView) {
        int id;
        // Start is checked before end here, the reverse of the order in inflate, which matters
        // only when bind is called directly with both missing.
        missingId: {
            id = R.id.eidt_start;
            AppCompatEditText etStart = ViewBindings.findChildViewById(rootView, id);
            if (etStart == null) {
                break missingId;
            }

            id = R.id.eidt_end;
            AppCompatEditText etEnd = ViewBindings.findChildViewById(rootView, id);
            if (etEnd == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root.
            return new LayoutModifyViewBinding((ConstraintLayout) rootView, etStart, etEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
