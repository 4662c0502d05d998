package com.daltador.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 通用通知弹窗包装，对应 layout/layout_dialog_notice.xml。
 */
public final class LayoutDialogNoticeBinding implements ViewBinding {

    /**
     * dialogRoot is the view that getRoot returns; there is no separate rootView field.
     */
    @NonNull
    public final FrameLayout dialogRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView messageText;

    /**
     * Views are stored as passed, so callers must supply them from the same inflated layout.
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

}
