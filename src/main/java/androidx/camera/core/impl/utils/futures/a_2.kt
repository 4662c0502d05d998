/*
 * One field serves two roles here. As a list click listener, the field is a dialog and is
 * dismissed. As a future resolver, the field is a future whose outcome settles the adapter's
 * completer.
 */
package androidx.camera.core.impl.utils.futures

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.dialogs.JourneyClassifiedDialog
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean

class a_2(val dialog: Any?): CallbackToFutureAdapter.Resolver<Any>, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = dialog as JourneyClassifiedDialog
        val purpose = adapter.data[position] as JourneyDetailPurposeBean
        target.dismissAllowingStateLoss()
    }

    /**
     * Here the same field must hold a ListenableFuture, not the dialog: its result is passed on to
     * the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        @Suppress("UNCHECKED_CAST")
        val future = dialog as ListenableFuture<Any>
        // Success, failure or cancellation of the future is forwarded to the completer.
        Futures.propagate(future, completer)
        // The returned string only labels the adapter's future, for example in its toString
        // output.
        return "propagate[$future]"
    }
}
