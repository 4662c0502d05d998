/*
 * Row for editing a trip. setData stores the record and the listener. A tap on the view opens
 * ModifyDistanceDialog, and taps on etStart and etEnd call listener.save() and listener.delete().
 * None of these clicks are throttled, and clicks made before setData see null.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltador.report.databinding.LayoutModifyViewBinding
import com.daltador.report.pnetwork.bean.Records

import listeners.LockListener

class ModifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    lateinit var binding: LayoutModifyViewBinding
    var listener: LockListener? = null

    var records: Records? = null

    init {
        binding =
            LayoutModifyViewBinding.inflate(LayoutInflater.from(context), this, true)

       this.setOnClickListener {
           // records is read when the click happens, so the dialog gets whatever setData stored
           // last.
           ModifyDistanceDialog(context, null, records).show()
       }
        binding.etStart?.setOnClickListener {
          listener?.save()
        }
        binding.etEnd?.setOnClickListener {
            listener?.delete()
        }



    }



    fun setData(records: Records?, listener: LockListener?) {
        this.records = records
        this.listener = listener
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }


}
