/*
 * Binds an update dialog under a FrameLayout root kept as dialogRoot: title and version texts, a
 * close icon, a progress container, a ProgressBar, percent, size and action texts, and close and
 * update texts. inflate builds layout_dialog_update and hands the root to bind. bind resolves ten
 * ids in order and constructs the binding only when all are present. A missing id ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 升级弹窗包装，对应 layout/layout_dialog_update.xml。
 */
public final class LayoutDialogUpdateBinding implements ViewBinding {

    @NonNull
    public final FrameLayout dialogRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Looked up separately from progressBar under R.id.progress_container; bind requires both ids.
     */
    @NonNull
    public final LinearLayout progressContainer;

    /**
     * A standard ProgressBar; this binding sets no range or value, so max and progress come from
     * the layout or from callers.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView actionText;

    /**
     * Bound from R.id.tvClose in camel case, while tvUpdate uses R.id.tv_update; keep the exact
     * spellings when editing the layout.
     */
    @NonNull
    public final AppCompatTextView tvClose;

    @NonNull
    public final AppCompatTextView tvUpdate;

    /**
     * Several TextView parameters sit next to each other (titleText and versionText; percentText,
     * sizeText and actionText), so a swap compiles and shows text in the wrong view.
     */
    public LayoutDialogUpdateBinding(
            @NonNull FrameLayout dialogRoot,
            @NonNull TextView titleText,
            @NonNull TextView versionText,
            @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout progressContainer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView percentText,
            @NonNull TextView sizeText,
            @NonNull TextView actionText,
            @NonNull AppCompatTextView tvClose,
            @NonNull AppCompatTextView tvUpdate) {
        this.dialogRoot = dialogRoot;
        this.titleText = titleText;
        this.versionText = versionText;
        this.closeIcon = closeIcon;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.sizeText = sizeText;
        this.actionText = actionText;
        this.tvClose = tvClose;
        this.tvUpdate = tvUpdate;
    }

    @NonNull
    @Override
    public View getRoot() {
        return dialogRoot;
    }

    @NonNull
    public static LayoutDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the dialog view detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null; the root is added before bind, so
        // a lookup failure leaves it attached.
        View root = inflater.inflate(R.layout.layout_dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogUpdateBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return with id set to that lookup. Example: with
        // percent_text absent, the first five lookups succeed and the exception names
        // percent_text.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.close_icon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Assignment casts the lookup result to ProgressBar, so a different view class under
            // progress_bar throws ClassCastException instead of taking the missing-id path.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.percent_text;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.size_text;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tvClose;
            AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_update;
            AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The root cast needs a FrameLayout at the top of the layout.
            return new LayoutDialogUpdateBinding((FrameLayout) rootView, titleText, versionText, closeIcon, progressContainer, progressBar, percentText, sizeText, actionText, tvClose, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
