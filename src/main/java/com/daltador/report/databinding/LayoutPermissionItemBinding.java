/*
 * Binds a permission row layout under a ConstraintLayout root: an icon, a line view, description,
 * name, status, title, subtitle and submit texts, an indicator view and an action image. inflate
 * builds layout_permission_item and passes it to bind, which resolves ten ids in a fixed order.
 * The binding exists only when all ten resolve; otherwise a NullPointerException names the first
 * missing id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class LayoutPermissionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Looked up by R.id.line_id as a plain View, so any view class is accepted.
     */
    @NonNull
    public final View lineId;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvStatus;

    /**
     * Bound from R.id.tvTitle in camel case, whereas tvSubTitle uses R.id.tv_sub_title.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    /**
     * indicator and lineId are plain View lookups, so only absence can fail them.
     */
    @NonNull
    public final View indicator;

    /**
     * An AppCompatImageView under R.id.action.
     */
    @NonNull
    public final AppCompatImageView action;

    @NonNull
    public final AppCompatTextView tvSubmit;

    /**
     * Five AppCompatTextView parameters sit between lineId and indicator; they are positional, so
     * a swap compiles and moves text to the wrong view.
     */
    public LayoutPermissionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull View lineId,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvStatus,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvSubTitle,
            @NonNull View indicator,
            @NonNull AppCompatImageView action,
            @NonNull AppCompatTextView tvSubmit) {
        this.rootView = rootView;
        this.icon = icon;
        this.lineId = lineId;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.indicator = indicator;
        this.action = action;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params; the root is attached to it before bind only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionItemBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup exits the block with id on that lookup. Example: with tv_status missing,
        // icon, line_id, tv_desc and tv_name have been found and the message names tv_status.
        missingId: {
            id = R.id.icon;
            // The generic result is cast to AppCompatImageView on assignment, so a different class
            // under icon throws ClassCastException instead of the missing-id error.
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.line_id;
            View lineId = ViewBindings.findChildViewById(rootView, id);
            if (lineId == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.action;
            AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; it runs only after all ten lookups pass.
            return new LayoutPermissionItemBinding((ConstraintLayout) rootView, icon, lineId, tvDesc, tvName, tvStatus, tvTitle, tvSubTitle, indicator, action, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
