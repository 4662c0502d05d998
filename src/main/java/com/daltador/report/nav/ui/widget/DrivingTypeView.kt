/*
 * Draws a selectable tile with an icon, a label, a count and a ring. XML attributes supply its
 * type, label and two icon resources. update() sets the count, selection and type and then
 * restyles the tile. applyStyle picks the look from the type, the count and the selection. For
 * type 0 it can also show a lock, based on stored drive counters and the user's membership. Taps
 * on the container flip the selection and pass the type and new state to selectionListener.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltador.report.R
import com.daltador.report.databinding.HeaderDrivingTypeBinding
import com.daltador.stepcounter.core.manager.MainManager
import app.storage.StorageRegistry

/**
 * Driving type view
 */
class DrivingTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Flipped by taps and set by update(). applyStyle reads it only to choose the ring background.
     */
    @JvmField
    var selected = false
    @JvmField
    var selectionListener: ((type: Int, selected: Boolean) -> Unit)? = null

    /**
     * A count of 0 or less greys the tile and makes it unclickable, except when the type-0 lock
     * applies.
     */
    @JvmField
    var count = 1
    @JvmField
    var label: String? = ""
    /**
     * Keeps -1 until the XML or update() sets it. -1 matches no branch in applyStyle, so nothing
     * is restyled.
     */
    @JvmField
    var type = -1
    @JvmField
    var activeIconRes = 0
    @JvmField
    var inactiveIconRes = 0

    lateinit var binding: HeaderDrivingTypeBinding

    init {
        resources.getColor(2131034146)
        // The indices 0, 2, 4 and 3 are positions in R.styleable.DrivingTypeView. A missing icon
        // attribute gives -1, and a missing label gives null.
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DrivingTypeView)
        type = attributes.getInt(0, -1)
        label = attributes.getString(2)
        activeIconRes = attributes.getResourceId(4, -1)
        inactiveIconRes = attributes.getResourceId(3, -1)
        attributes.getColor(1, resources.getColor(2131034146))
        attributes.recycle()

        // The layout is inflated without attaching and then added by hand. init never calls
        // applyStyle, so the tile keeps the layout's look until update() or a tap.
        val view = LayoutInflater.from(context).inflate(R.layout.header_driving_type, this, false)
        addView(view)

        binding = HeaderDrivingTypeBinding.bind(view)

        binding.label?.text = label

        // Each tap flips selected and restyles before notifying the listener, so the listener gets
        // the new state with the tile already redrawn.
        binding.container.click {
            type?.let {
                if (selected) {
                    selected = false
                    applyStyle()
                    selectionListener?.invoke(it, selected)
                } else {
                    selected = true
                    applyStyle()
                    selectionListener?.invoke(it, selected)
                }
            }
        }

    }

    /**
     * Update count, selection and type, then restyle
     */
    fun update(countParams: Int, selectedParams: Boolean, typeParams: Int) {
        // The fields are set before applyStyle because it reads all three of them.
        this.selected = selectedParams
        this.count = countParams
        this.type = typeParams

        binding.count?.text = countParams.toString()
        applyStyle()
    }

    /**
     * Apply style
     *
     */
    fun applyStyle() {
        // For example, type 1 with count 3 and selected true gets the active icon, a clickable
        // container and the type-1 selected ring. The same type with count 0 gets the grey,
        // unclickable look. Types 1, 2 and 3 differ only in the count colour and the selected
        // ring.
        when (type) {
            2, 3 -> {
                if (count <= 0) {
                    binding.icon?.setImageResource(inactiveIconRes)
                    binding.ring?.setBackgroundResource(2131165733)
                    binding.container?.setBackgroundResource(2131165727)
                    binding.label?.setTextColor(Color.parseColor("#777777"))
                    binding.count?.setTextColor(Color.parseColor("#777777"))
                    binding.container?.isClickable = false
                } else {
                    binding.icon?.setImageResource(activeIconRes)
                    binding.container?.setBackgroundResource(2131165726)
                    binding.label?.setTextColor(resources.getColor(2131034146))
                    binding.count?.setTextColor(Color.parseColor("#FFA800"))
                    binding.container?.isClickable = true
                    if (selected) {
                        binding.ring?.setBackgroundResource(2131165735)
                    } else {
                        binding.ring?.setBackgroundResource(2131165729)
                    }
                }
            }

            1 -> {
                if (count <= 0) {
                    binding.icon?.setImageResource(inactiveIconRes)
                    binding.ring?.setBackgroundResource(2131165733)
                    binding.container?.setBackgroundResource(2131165727)
                    binding.label?.setTextColor(Color.parseColor("#777777"))
                    binding.count?.setTextColor(Color.parseColor("#777777"))
                    binding.container?.isClickable = false
                } else {
                    binding.icon?.setImageResource(activeIconRes)
                    binding.container?.setBackgroundResource(2131165726)
                    binding.label?.setTextColor(resources.getColor(2131034146))
                    binding.count?.setTextColor(Color.parseColor("#206DD0"))
                    binding.container?.isClickable = true
                    if (selected) {
                        binding.ring?.setBackgroundResource(2131165734)
                    } else {
                        binding.ring?.setBackgroundResource(2131165729)
                    }
                }
            }

            0 -> {
                // Locked once a non-paying user reaches the drive limit
                if (!MainManager.isMemberLevelOne() && StorageRegistry.instance.getStorage("driving").getInt("user_drives_count", 0) >= StorageRegistry.instance.getStorage("driving").getInt("userLimitCount", 40)) {
                    // The locked look ignores count, stays clickable even at count 0, and leaves
                    // the container background as it was.
                    binding.icon?.setImageResource(R.drawable.lock_svg)
                    binding.label?.setTextColor(resources.getColor(2131034146))
                    binding.count?.setTextColor(Color.parseColor("#FF3400"))
                    binding.container?.isClickable = true
                    if (selected) {
                        binding.ring?.setBackgroundResource(2131165731)
                    } else {
                        binding.ring?.setBackgroundResource(2131165729)
                    }
                } else {
                    if (count <= 0) {
                        binding.icon?.setImageResource(inactiveIconRes)
                        binding.ring?.setBackgroundResource(2131165733)
                        binding.container?.setBackgroundResource(2131165727)
                        binding.label?.setTextColor(Color.parseColor("#777777"))
                        binding.count?.setTextColor(Color.parseColor("#777777"))
                        binding.container?.isClickable = false
                    } else {
                        binding.icon?.setImageResource(activeIconRes)
                        binding.container?.setBackgroundResource(2131165726)
                        binding.label?.setTextColor(resources.getColor(2131034146))
                        // In the unlocked type-0 case the count uses the same colour resource as
                        // the label.
                        binding.count?.setTextColor(resources.getColor(2131034146))
                        binding.container?.isClickable = true
                        if (selected) {
                            binding.ring?.setBackgroundResource(2131165730)
                        } else {
                            binding.ring?.setBackgroundResource(2131165729)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
