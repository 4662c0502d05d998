/*
 * A single tag cell that inflates item_flow_text into itself, gives the text view margins scaled
 * by density, and reports taps through a callback. The tapped item is read from the text view's
 * tag, so the tag must hold an NPFlowItem or null. A tag of any other type makes the cast throw.
 */
package com.daltador.report.common.base.views.flowview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daltador.report.common.Core
import com.daltador.report.common.R
import com.daltador.report.common.databinding.ItemFlowTextBinding

public class NPFlowTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set through setOnItemClick; while it is null, taps do nothing.
     */
    internal var onItemClick: ((NPFlowItem?) -> Unit)? = null

    lateinit var binding : ItemFlowTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and then added explicitly, so it becomes
        // this layout's child here.
        val view = inflater.inflate(R.layout.item_flow_text, this, false)
        this.addView(view)

        binding = ItemFlowTextBinding.bind(view)

        // Margins are converted from dp to px, falling back to raw values without a context
        try {
            if (binding.textView?.layoutParams is RelativeLayout.LayoutParams) {
                val params = binding.textView!!.layoutParams as RelativeLayout.LayoutParams
                // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 5 dp
                // gives 13.75 + 0.5 = 14.25, which becomes 14 px.
                params.topMargin = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 5f + 0.5f).toInt()
                } ?:5
                params.marginStart = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 10f + 0.5f).toInt()
                } ?: 10
                params.bottomMargin = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 5f + 0.5f).toInt()
                } ?: 5

                // Assigning the params back requests a new layout, which editing them in place
                // would not do.
                binding.textView!!.layoutParams = params
            } else if (binding.textView?.layoutParams is LinearLayout.LayoutParams){
                val params = binding.textView!!.layoutParams as LinearLayout.LayoutParams
                params.topMargin = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 5f + 0.5f).toInt()
                } ?:5
                params.marginStart = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 10f + 0.5f).toInt()
                } ?: 10
                params.bottomMargin = Core.app?.resources?.displayMetrics?.density?.let {
                    (it * 5f + 0.5f).toInt()
                } ?: 5

                binding.textView!!.layoutParams = params
            }
        } catch (e: Exception) {
            // A failure is only printed, and construction continues so the click listener still
            // gets attached.
            e.printStackTrace()
        }

        binding.textView?.setOnClickListener {
            run {
                binding.textView?.let { it1 ->
                    onItemClick?.invoke(it1.tag as NPFlowItem?)
                }
            }
        }
    }

    fun setOnItemClick(onClick: (NPFlowItem?) -> Unit) {
        onItemClick = onClick
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
