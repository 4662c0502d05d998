/*
 * Builds a settings row from XML attributes: the icon, title and subtitle are read once in init,
 * while setSubtitle and setCount let screens change the subtitle and the count later.
 */
package com.daltador.report.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.ItemSettingBinding

/**
 * A settings row: icon, title and subtitle from its attributes, and a count shown beside the
 * title (such as a new version waiting).
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: ItemSettingBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // -1 is the fallback when no icon attribute is set, and it leads to the icon being hidden
        // below.
        val iconResId = typedArray.getResourceId(R.styleable.SettingItemView_setting_icon, -1)
        val title = typedArray.getString(R.styleable.SettingItemView_setting_title)
        val subtitle = typedArray.getString(R.styleable.SettingItemView_setting_subtitle)
        typedArray.recycle()
        val view = LayoutInflater.from(context).inflate(R.layout.item_setting, this, false)
        addView(view)
        // The binding must exist before setSubtitle runs, because setSubtitle writes through it.
        binding = ItemSettingBinding.bind(view)
        if (iconResId == -1) binding.ivIcon.visibility = View.GONE else binding.ivIcon.setImageResource(iconResId)
        binding.tvTitle.text = title
        setSubtitle(subtitle)
        // The count stays hidden until setCount gets a positive value.
        binding.valueText.visibility = View.GONE
    }

    fun setSubtitle(content: String?) {
        binding.tvSubTitle.text = content
        binding.tvSubTitle.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
    }

    /** A count above 0 is shown beside the title; 0 hides it. */
    fun setCount(count: Int) {
        binding.valueText.text = count.toString()
        // Negative counts are hidden too: setCount(3) shows 3, and setCount(-1) hides the count.
        binding.valueText.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
