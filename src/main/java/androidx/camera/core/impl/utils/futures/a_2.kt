package androidx.camera.core.impl.utils.futures

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.dialogs.JourneyClassifiedDialog
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean

class a_2(val dialog: Any?): CallbackToFutureAdapter.Resolver<Any>, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = dialog as JourneyClassifiedDialog
        val purpose = adapter.data[position] as JourneyDetailPurposeBean
        // Any row tap closes the dialog. Allowing state loss lets it close even after the host has
        // saved its state.
        target.dismissAllowingStateLoss()
    }

    /**
     * Here the same field must hold a w4.a_2, not the dialog.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return Futures.a(dialog as w4.a_2, completer)
    }
}
