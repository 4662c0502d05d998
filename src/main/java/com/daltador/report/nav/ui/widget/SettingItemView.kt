/*
 * Builds one settings row from XML attributes: an optional icon, a title, an optional subtitle,
 * and top and bottom dividers. The attributes are read and recycled first. The layout is then
 * inflated and bound, and each part is shown or hidden from those values. setSubtitle later
 * replaces the subtitle through TextFormatUtils.format.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.ItemSettingBinding
import com.daltador.report.utils.TextFormatUtils

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :ConstraintLayout(context, attrs, defStyle){

    lateinit var binding :ItemSettingBinding


    /**
     * -1 marks that there is no icon. getResourceId returns it when the attribute is absent, and
     * init then hides ivIcon.
     */
    @DrawableRes
    private var iconResId: Int = -1

    /**
     * Both dividers end up visible when their attributes are not set.
     */
    private var dividerVisible = true

    private var bottomDividerVisible = true

    private var title: String? = ""
    private var subtitle: String? = ""

    init {
        val typedArray =context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // attribute indices within R.styleable.SettingItemView
        iconResId = typedArray.getResourceId(2, -1)
        title = typedArray.getString(4)
        subtitle= typedArray.getString(1)

        dividerVisible = typedArray.getBoolean(3, false)
        // This later read, with a default of true, overwrites the one above, so an unset attribute
        // shows the top divider.
        dividerVisible = typedArray.getBoolean(3, true)
        bottomDividerVisible = typedArray.getBoolean(0, true)
        typedArray.recycle()
        val view = LayoutInflater.from(context).inflate(R.layout.item_setting, this, false)
        addView(view)

        binding = ItemSettingBinding.bind(view)
        // With the -1 marker, GONE removes the icon's space, so the title moves to the start.
        if (iconResId == -1) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(iconResId)
        }
        binding.tvTitle.text = title
        if(TextUtils.isEmpty(subtitle)){
            binding.tvSubTitle?.setVisibility(GONE)
        }else{
            binding.tvSubTitle?.setVisibility(VISIBLE)
        }
        binding.tvSubTitle?.text = subtitle
        if (dividerVisible) {
            binding.topDivider?.setVisibility(VISIBLE)
        } else {
            binding.topDivider?.setVisibility(GONE)
        }
        if (bottomDividerVisible) {
            binding.bottomDivider?.setVisibility(VISIBLE)
        } else {
            binding.bottomDivider?.setVisibility(GONE)
        }
    }

    fun setSubtitle(content: String) {
        // Visibility is tested on the raw content, not the formatted text, so an empty input hides
        // the line whatever format returns.
        binding.tvSubTitle?.text = TextFormatUtils.format(content)

        if(TextUtils.isEmpty(content)){
            binding.tvSubTitle?.setVisibility(GONE)
        }else{
            binding.tvSubTitle?.setVisibility(VISIBLE)
        }
    }
}
