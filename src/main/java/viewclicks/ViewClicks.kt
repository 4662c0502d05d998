package viewclicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import java.util.concurrent.TimeUnit

object ViewClicks {

    /** The clicks of [view]; subscribing sets its click listener (RxBinding). */
    fun clicks(view: View) = Clicks(view)

    class Clicks(private val view: View) : Observable<Unit>() {
        override fun subscribeActual(observer: Observer<in Unit>) = view.clicks().subscribe(observer)

        /** Passes the first click and drops the ones that follow within a second. */
        fun throttled(): Observable<Unit> = throttleFirst(1, TimeUnit.SECONDS)
    }
}
