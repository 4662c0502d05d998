/*
 * Header with the month's trip count and distance. bindDrives reads only the first item of the
 * list. Once the count is positive, it records in the "driving" storage that the user has trips.
 * When the count reaches userLimitCount and MainManager.isMemberLevelOne() is false, the count
 * turns red and gets a lock icon; otherwise it uses background_1 with no icon. A null or empty
 * list leaves the views unchanged.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltador.report.R
import com.daltador.report.databinding.LayoutHomeTitleBinding
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.stepcounter.core.manager.MainManager

import app.storage.StorageRegistry
import com.daltador.report.utils.NumberFormatUtils

class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    lateinit var binding: LayoutHomeTitleBinding



    init {
        binding =
            LayoutHomeTitleBinding.inflate(LayoutInflater.from(context), this, true)

    }


    private fun setDrivesLock(lock: Boolean) {

        if (lock && !MainManager.isMemberLevelOne()) {
            // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws nothing for a drawable that has no bounds.
            val drawableLeft = resources.getDrawable(R.drawable.lock_svg)
            drawableLeft.setBounds(
                0,
                0,
                drawableLeft.minimumWidth,
                drawableLeft.minimumHeight
            )
            binding.tvCount?.setCompoundDrawables(drawableLeft, null, null, null)
            binding.tvCount?.setTextColor(resources.getColor(R.color.primary_error))
        } else {
            binding.tvCount?.setTextColor(resources.getColor(R.color.background_1))
            binding.tvCount?.setCompoundDrawables(null, null, null, null)
        }

    }

    fun bindDrives(drivesList: List<AllMonthDrivesItemBean>?) {
        if (!drivesList.isNullOrEmpty()) {
            val allMonthDrivesData = drivesList[0]


            val totalCount1 = allMonthDrivesData.totalCount ?: 0

            // This method only sets the flag to true, so a later zero count does not clear it.
            if (totalCount1 > 0) {
                StorageRegistry.getStorage("driving").putBoolean(
                    "user_is_recorded",
                    true


                )
            }
            val totalDistance1 =
                (allMonthDrivesData.totalDistance ?: 0).toDouble()

            // With the default limit of 40, 39 trips stay unlocked, while 40 or more show the lock
            // unless isMemberLevelOne() is true.
            setDrivesLock(totalCount1 >= StorageRegistry.getStorage("driving").getInt("userLimitCount", 40))

            binding.tvCount?.text =
                totalCount1.toString()

            binding.tvDistance?.text =
                NumberFormatUtils.round(
                    totalDistance1,
                    1
                ).toString()
        }
    }


}
