/*
 * A LiveData that delivers each setValue at most once. setValue raises the pending flag, and each
 * observer wrapper clears it atomically before passing the value on. When several observers are
 * registered, only the first to run receives a given value. An observer that subscribes later is
 * not handed the value that was already consumed.
 */
package com.daltador.stepcounter.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public final void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(@Nullable T t) {
                // compareAndSet makes sure exactly one wrapper passes on each pending value. The
                // others see false and drop it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
}
