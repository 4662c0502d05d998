/*
 * Binds the views of an empty-state page under a ConstraintLayout root: buttons, a message text, a
 * classified text, an image and several finished-state texts. inflate builds
 * layout_classified_empty_page and delegates to bind, which resolves twelve ids in order and feeds
 * them to the constructor by position. If any id finds no view, bind throws a NullPointerException
 * whose message carries that id's resource name, so callers never receive a partly filled binding.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * 分类空页包装，对应 layout/layout_classified_empty_page.xml。
 */
public final class LayoutClassifiedEmptyPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * firstButton, secondButton, btnSendReport and btnViewAll are all AppCompatButton, looked up
     * from first_button, second_button, btn_send_report and btn_view_all.
     */
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final LatoRegularTextView messageText;

    @NonNull
    public final AppCompatTextView tvClassified;

    @NonNull
    public final AppCompatButton btnSendReport;

    @NonNull
    public final AppCompatButton btnViewAll;

    @NonNull
    public final AppCompatImageView ivOpenAuto;

    /**
     * home_tv_finished_title and home_tv_finished_send keep the exact spelling of their ids.
     */
    @NonNull
    public final AppCompatTextView home_tv_finished_title;

    @NonNull
    public final AppCompatTextView home_tv_finished_send;

    /**
     * Differs from its id: this field is bound from R.id.home_tv_finished_send_desc, so searching
     * the layout for the field name will not find it.
     */
    @NonNull
    public final AppCompatTextView home_tv_finished_sendDesc;

    /**
     * tvSendReport and tvViewAll are text views with their own ids, separate from the
     * btnSendReport and btnViewAll buttons.
     */
    @NonNull
    public final AppCompatTextView tvSendReport;

    @NonNull
    public final AppCompatTextView tvViewAll;

    /**
     * Positional parameters with repeated types (four AppCompatButton, six AppCompatTextView) mean
     * a wrong order still compiles; keep it aligned with the call at the end of bind.
     */
    public LayoutClassifiedEmptyPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull LatoRegularTextView messageText,
            @NonNull AppCompatTextView tvClassified,
            @NonNull AppCompatButton btnSendReport,
            @NonNull AppCompatButton btnViewAll,
            @NonNull AppCompatImageView ivOpenAuto,
            @NonNull AppCompatTextView home_tv_finished_title,
            @NonNull AppCompatTextView home_tv_finished_send,
            @NonNull AppCompatTextView home_tv_finished_sendDesc,
            @NonNull AppCompatTextView tvSendReport,
            @NonNull AppCompatTextView tvViewAll) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.tvClassified = tvClassified;
        this.btnSendReport = btnSendReport;
        this.btnViewAll = btnViewAll;
        this.ivOpenAuto = ivOpenAuto;
        this.home_tv_finished_title = home_tv_finished_title;
        this.home_tv_finished_send = home_tv_finished_send;
        this.home_tv_finished_sendDesc = home_tv_finished_sendDesc;
        this.tvSendReport = tvSendReport;
        this.tvViewAll = tvViewAll;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutClassifiedEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: no layout params from a container and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutClassifiedEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent before bind runs, so parent must be
        // non-null and a bind failure still leaves the view in the hierarchy.
        View root = inflater.inflate(R.layout.layout_classified_empty_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutClassifiedEmptyPageBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup jumps to the throw below, with id holding that lookup's id. Example: a
        // layout lacking tv_send_report gets past the first ten lookups and is reported as
        // tv_send_report.
        missingId: {
            id = R.id.first_button;
            // The generic lookup result is cast to AppCompatButton on assignment, so a view of
            // another class under first_button throws ClassCastException rather than being
            // reported as missing.
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.message_text;
            LatoRegularTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_classified;
            AppCompatTextView tvClassified = ViewBindings.findChildViewById(rootView, id);
            if (tvClassified == null) {
                break missingId;
            }

            id = R.id.btn_send_report;
            AppCompatButton btnSendReport = ViewBindings.findChildViewById(rootView, id);
            if (btnSendReport == null) {
                break missingId;
            }

            id = R.id.btn_view_all;
            AppCompatButton btnViewAll = ViewBindings.findChildViewById(rootView, id);
            if (btnViewAll == null) {
                break missingId;
            }

            id = R.id.iv_open_auto;
            AppCompatImageView ivOpenAuto = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenAuto == null) {
                break missingId;
            }

            id = R.id.home_tv_finished_title;
            AppCompatTextView home_tv_finished_title = ViewBindings.findChildViewById(rootView, id);
            if (home_tv_finished_title == null) {
                break missingId;
            }

            id = R.id.home_tv_finished_send;
            AppCompatTextView home_tv_finished_send = ViewBindings.findChildViewById(rootView, id);
            if (home_tv_finished_send == null) {
                break missingId;
            }

            id = R.id.home_tv_finished_send_desc;
            AppCompatTextView home_tv_finished_sendDesc = ViewBindings.findChildViewById(rootView, id);
            if (home_tv_finished_sendDesc == null) {
                break missingId;
            }

            id = R.id.tv_send_report;
            AppCompatTextView tvSendReport = ViewBindings.findChildViewById(rootView, id);
            if (tvSendReport == null) {
                break missingId;
            }

            id = R.id.tv_view_all;
            AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; it runs only after all
            // twelve lookups pass.
            return new LayoutClassifiedEmptyPageBinding((ConstraintLayout) rootView, firstButton, secondButton, messageText, tvClassified, btnSendReport, btnViewAll, ivOpenAuto, home_tv_finished_title, home_tv_finished_send, home_tv_finished_sendDesc, tvSendReport, tvViewAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
