/*
 * A dialog base class that acts as its own show, cancel and dismiss listener. Caller-registered
 * listeners go into per-kind lists, each entry wrapped in a soft reference, instead of into the
 * platform's single listener slots. Cancel events reach callers through onCancel. It walks
 * cancelListeners and lets each CancelListenerRef forward the event to its referent while that
 * referent has not been cleared. dismiss() calls removeCallbacks and hides the soft keyboard for
 * the focused view before closing the window.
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

public class BaseCoreDialog extends AppCompatDialog implements handlers.AppLifecycle, handlers.AppHandlers,
        handlers.AppCallbacks, DialogInterface.OnShowListener, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    /**
     * Holds a show listener softly, so the garbage collector may clear it under memory pressure.
     * Anyone reading it must expect get() to return null.
     */
    public static final class ShowListenerRef extends SoftReference<DialogInterface.OnShowListener> {
        public ShowListenerRef(DialogInterface.OnShowListener listenerRef) {
            super(listenerRef);
        }
    }

    /**
     * Same soft holding as ShowListenerRef, for dismiss listeners.
     */
    public static final class DismissListenerRef extends SoftReference<DialogInterface.OnDismissListener> {
        public DismissListenerRef(DialogInterface.OnDismissListener listenerRef) {
            super(listenerRef);
        }
    }

    /**
     * Implements CancelDispatcher, which is the type onCancel casts every cancelListeners entry
     * to.
     */
    public static final class CancelListenerRef extends SoftReference<DialogInterface.OnCancelListener> implements CancelDispatcher {
        public CancelListenerRef(DialogInterface.OnCancelListener listenerRef) {
            super(listenerRef);
        }

        @Override
        public final void dispatchCancel(BaseCoreDialog dialog) {
            // A cleared reference means the listener was collected, and the event is skipped for
            // it.
            if (get() == null) {
                return;
            }
            get().onCancel(dialog);
        }
    }

    /**
     * Every object placed in cancelListeners must implement this, or the cast in onCancel throws
     * ClassCastException.
     */
    public interface CancelDispatcher {

        void dispatchCancel(BaseCoreDialog dialog);
    }

    @Nullable
    public ArrayList dismissListeners;
    @Nullable
    public ArrayList showListeners;
    @Nullable
    public ArrayList cancelListeners;

    protected BaseCoreDialog(Context context) {
        super(context);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // No lifecycle target is available, so dispatching fails
        throw null;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Lifecycle.Event event = Lifecycle.Event.ON_RESUME;
        // No lifecycle target is available, so dispatching fails
        throw null;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Stays null until setOnCancelListener has received a non-null listener, which is also
        // when this dialog registers itself for cancel events.
        if (this.cancelListeners == null) {
            return;
        }

        // Dispatches in registration order and passes this dialog, not the incoming
        // DialogInterface.
        for (int i = 0; i < this.cancelListeners.size(); ++i) {
            ((CancelDispatcher) this.cancelListeners.get(i)).dispatchCancel(this);
        }

    }
    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lifecycle.Event event = Lifecycle.Event.ON_CREATE;
        // No lifecycle target is available, so dispatching fails
        throw null;
    }

    @CallSuper
    @Override
    public final void onStart() {
        super.onStart();
        Lifecycle.Event event = Lifecycle.Event.ON_START;
        // No lifecycle target is available, so dispatching fails
        throw null;
    }

    @CallSuper
    @Override
    public final void onStop() {
        super.onStop();
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        // No lifecycle target is available, so dispatching fails
        throw null;
    }

    @Override
    @CallSuper
    public final void dismiss() {
        // removeCallbacks comes from the implemented handlers interfaces and runs before the
        // window is torn down.
        removeCallbacks();
        // The keyboard is hidden with the focused view's window token, so this must happen before
        // super.dismiss() detaches the view.
        View focusable = getCurrentFocus();
        if (focusable != null) {
            InputMethodManager manager = ContextCompat.getSystemService(getContext(), InputMethodManager.class);
            manager.hideSoftInputFromWindow(focusable.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    @Deprecated
    public final void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, so this call cannot be used to clear earlier registrations.
        if (listener == null) {
            return;
        }
        DismissListenerRef dismissListenerRef = new DismissListenerRef(listener);
        // The first registration creates the list and clears the platform slot. Later ones only
        // append.
        if (this.dismissListeners == null) {
            this.dismissListeners = new ArrayList();
            super.setOnDismissListener(null);
        }
        this.dismissListeners.add(dismissListenerRef);
    }

    @Override
    @Deprecated
    public final void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // Same rules as setOnDismissListener: null is ignored, and the first call creates the
        // list.
        if (listener == null) {
            return;
        }
        ShowListenerRef showListenerRef = new ShowListenerRef(listener);
        if (this.showListeners == null) {
            this.showListeners = new ArrayList();
            super.setOnShowListener(null);
        }
        this.showListeners.add(showListenerRef);
    }

    @Override
    @Deprecated
    public final void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        if (listener == null) {
            return;
        }
        CancelListenerRef cancelListenerRef = new CancelListenerRef(listener);
        // This follows the same lazy-create rule, but points the platform slot at onCancel, which
        // dispatches this list.
        if (this.cancelListeners == null) {
            this.cancelListeners = new ArrayList();
            super.setOnCancelListener(this);
        }
        this.cancelListeners.add(cancelListenerRef);
    }

    @Override
    @Deprecated
    public final void setOnKeyListener(@Nullable DialogInterface.OnKeyListener listener) {
        // Key listeners use the platform's single slot, so each call replaces the previous one.
        super.setOnKeyListener(listener);
    }
}
