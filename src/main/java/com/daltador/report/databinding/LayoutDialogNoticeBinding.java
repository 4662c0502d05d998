/*
 * Binds a notice dialog layout with a title, a content container and a message text under a
 * FrameLayout root kept as dialogRoot. bind looks up three ids in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 通用通知弹窗包装，对应 layout/layout_dialog_notice.xml。
 */
public final class LayoutDialogNoticeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout dialogRoot;

    @NonNull
    public final TextView titleText;

    /**
     * A FrameLayout looked up by R.id.content_container; it is a ViewGroup, so callers can add
     * views into it.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView messageText;

    /**
     * Two TextView parameters bracket the container, so swapping titleText and messageText
     * compiles; keep bind's order.
     */
    public LayoutDialogNoticeBinding(
            @NonNull FrameLayout dialogRoot,
            @NonNull TextView titleText,
            @NonNull FrameLayout contentContainer,
            @NonNull TextView messageText
    ) {
        this.dialogRoot = dialogRoot;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return dialogRoot;
    }

    @NonNull
    public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params; attachment, when asked for, happens afterwards and
        // before bind.
        View root = inflater.inflate(R.layout.layout_dialog_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id on that view's id and jumps to the throw. Example: if
        // message_text is missing, titleText and content_container are already found and the
        // message names message_text.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout.
            return new LayoutDialogNoticeBinding((FrameLayout) rootView, titleText, contentContainer, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
