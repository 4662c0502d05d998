/*
 * A dialog base that keeps show, cancel and dismiss listeners in lists of soft references instead
 * of the platform's single slot, and hides the soft keyboard before dismissing. Each setter wraps
 * a non-null listener and creates its list on first use, so several listeners coexist in
 * registration order. The first cancel registration installs the dialog itself as the platform
 * cancel listener, and onCancel forwards to each stored reference, skipping any the collector has
 * cleared. All overrides are final.
 */
package com.daltador.report.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import dialog.DialogCallbacks;
import dialog.DialogHandlerHolder;
import dialog.DialogListenerSet;

public class BaseDialog extends AppCompatDialog implements DialogCallbacks, DialogHandlerHolder,
        DialogListenerSet, DialogInterface.OnShowListener, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener{
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    protected BaseDialog(Context context) {
        super(context);
    }

    @Override
    @Deprecated
    @CallSuper
    public final void setOnShowListener(@Nullable OnShowListener listener) {
        // A null listener is ignored rather than clearing earlier ones, so this setter cannot
        // remove a show listener.
        if (listener == null) return;

        final ShowListenerReference sr = new ShowListenerReference(listener);
        // The list is created on the first non-null listener and later calls only append, so
        // adding the same listener twice stores two references.
        if (showListeners == null) {
            showListeners = new ArrayList<>();
            super.setOnShowListener(null);
        }

        showListeners.add(sr);
    }

    @Override
    @Deprecated
    @CallSuper
    public final void setOnCancelListener(@Nullable OnCancelListener listener) {
        if (listener == null) return;

        final CancelListenerReference cr = new CancelListenerReference(listener);
        if (cancelListeners == null) {
            cancelListeners = new ArrayList<>();
            // This dialog is registered once as the platform cancel listener, which routes every
            // cancel through onCancel below. The null-list guard keeps later calls from
            // registering it again.
            super.setOnCancelListener(this);
        }

        cancelListeners.add(cr);
    }

    @Override
    @Deprecated
    @CallSuper
    public final void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (listener == null) return;

        final DismissListenerReference dr = new DismissListenerReference(listener);
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
            super.setOnDismissListener(null);
        }

        dismissListeners.add(dr);
    }

    /**
     * Unlike the other setters, the key listener goes straight through, so a new one replaces the
     * old and null clears it.
     */
    @Override
    @Deprecated
    @CallSuper
    public final void setOnKeyListener(@Nullable OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    @CallSuper
    public final void dismiss() {
        // Removes callbacks and messages posted to the handler with this dialog as the token, so
        // none run after the dialog closes.
        handler.removeCallbacksAndMessages(this);
        // 포커스를 가지고 있는경우 키보드가 떠 있을수 있으므로 키보드를 내린 후에 닫는다.
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = ContextCompat.getSystemService(this.getContext(), InputMethodManager.class);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0x00);
        }
        // The keyboard is hidden before the superclass dismiss, while the focused view is still
        // attached to the window.
        super.dismiss();
    }

    @Override
    @CallSuper
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lifecycle.Event event = Lifecycle.Event.ON_CREATE;
        throw null;
    }

    @Override
    @CallSuper
    public final void onStart() {
        super.onStart();
        Lifecycle.Event event = Lifecycle.Event.ON_START;
        throw null;
    }

    @Override
    @CallSuper
    public final void onStop() {
        super.onStop();
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        throw null;
    }

    @CallSuper
    public final void onDismiss(DialogInterface dialog) {
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        throw null;
    }

    @CallSuper
    public final void onShow(DialogInterface dialog) {
        Lifecycle.Event event = Lifecycle.Event.ON_RESUME;
        throw null;
    }

    @CallSuper
    public final void onCancel(DialogInterface dialog) {
        if (cancelListeners == null) return;

        // The size is read again on every pass, so a listener added during dispatch is also called
        // in the same pass.
        for (int i = 0; i < cancelListeners.size(); i++) {
            // The raw list must hold only CancelDispatcher objects, because any other element
            // throws ClassCastException here.
            final CancelDispatcher cr = (CancelDispatcher) cancelListeners.get(i);
            cr.dispatchCancel(this);
        }
    }

    public interface CancelDispatcher {
        void dispatchCancel(BaseDialog dialog);
    }

    public static final class ShowListenerReference extends SoftReference<OnShowListener> {
        public ShowListenerReference(OnShowListener listener) {
            super(listener);
        }
    }
    public static final class CancelListenerReference extends SoftReference<OnCancelListener> implements CancelDispatcher {
        public CancelListenerReference(OnCancelListener listener) {
            super(listener);
        }

        @Override
        public final void dispatchCancel(BaseDialog dialog) {
            if (this.get() == null) return;

            this.get().onCancel(dialog);
        }
    }

    public static final class DismissListenerReference extends SoftReference<OnDismissListener> {
        public DismissListenerReference(OnDismissListener listener) {
            super(listener);
        }
    }

    /**
     * These raw lists are public and stay null until the first listener of that kind is added
     * through the matching setter.
     */
    @Nullable
    public ArrayList cancelListeners;
    @Nullable
    public ArrayList dismissListeners;
    @Nullable
    public ArrayList showListeners;
}
