/*
 * Wraps an inflated note layout in a ConstraintLayout and passes clicks on its note field to a
 * LockListener, but only when the current Records has auto set to true. setData supplies both the
 * record and the listener, and until it is called a click does nothing because both are still
 * null.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.LayoutNoteViewBinding
import com.daltador.report.pnetwork.bean.Records
import listeners.LockListener

class NoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :ConstraintLayout(context, attrs, defStyle){

    lateinit var binding :LayoutNoteViewBinding

    var listener: LockListener? = null

     var records :Records? = null

    init {
        // Inflating with attachToRoot false returns the layout's own root view, which can then be
        // bound. Because of that, it must be added with addView by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_note_view, this, false)
        addView(view)
        binding = LayoutNoteViewBinding.bind(view)

        binding.etNote.setOnClickListener {
            // Comparing with == true makes a null record count as no lock.
            if (records?.auto == true) {
                listener?.lock()
            }

        }
    }

    fun setData(records: Records?, listener: LockListener?) {
        this.records = records
        this.listener = listener
    }
}
