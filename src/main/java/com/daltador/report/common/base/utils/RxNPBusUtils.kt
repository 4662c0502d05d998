/*
 * A process-wide event bus: post pushes events into one serialized PublishSubject, receive
 * subscribes to a single event type and files the subscription under its owner, and unregister
 * disposes and drops all of that owner's subscriptions. Subscribers see only events posted after
 * they subscribe.
 */
package com.daltador.report.common.base.utils

import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KClass

object RxNPBusUtils {
    private val TAG = javaClass.simpleName

    val disposablesMap: HashMap<Any, CompositeDisposable> by lazy {
        HashMap<Any, CompositeDisposable>()
    }

    /**
     * toSerialized lets post be called from several threads without breaking the subject's call
     * ordering.
     */
    val busSubject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun unregister(disposable: Any) {
        val compositeDisposable = disposablesMap[disposable] ?: run {
            Log.w(TAG, "Trying to unregister subscriber that wasn't registered")
            return
        }
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        disposablesMap.remove(disposable)
    }


    fun post(event: Any) {
        busSubject.onNext(event)
    }

    val bus: Subject<Any> get() = busSubject

    /**
     * Delivers each posted event of type [type] to [onEvent] until [owner] is unregistered.
     */
    fun <T : Any> receive(owner: Any, type: KClass<T>, onEvent: (T) -> Unit) {
        busSubject.ofType(type.java).subscribe({ onEvent(it) }, { Log.w(TAG, it) }).addDisposable(owner)
    }
}
