/*
 * Shows an editable route of start point, optional way points and end point as rows of a
 * RecyclerView, with an ItemTouchHelper attached. setRoutePoints attaches the adapter, seeds the
 * rows and sets the remaining way-point counter. After that, the add, delete, text and focus
 * callbacks keep the adapter data, that counter and each row's delete flag in step. The focused
 * row decides what the location picker is opened for, and applyTip writes the picked place back
 * into a row, mirroring first and last rows into startPoint and endPoint. Confirm checks that the
 * first and last rows have text and passes the adapter's list to onConfirm.
 */
package com.daltador.report.ui.widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.help.Tip
import com.daltador.report.R
import com.daltador.report.databinding.LayoutSearchViewBinding
import com.daltador.report.listeners.ToucheCallBack
import com.daltador.report.pnetwork.bean.RoutePointBean
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.report.newui.adapters.PositionAdapter
import com.daltador.report.utils.ToastUtils
import permission.PermissionRequest
import java.util.Collections

class AddJourneySearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_POSITION = 0
        /**
         * Cap on way points; remainingCount counts down from it as rows are added and back up as
         * they are deleted.
         */
        private const val MAX_WAY_COUNT = 10
    }

    private val mAdapter: PositionAdapter by lazy { PositionAdapter() }

    /**
     * Index of the row that last gained focus; it picks the picker type and is sent to the picker
     * as "position".
     */
    private var selectedPosition = 0
    var onConfirm: ((List<RoutePointBean>) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onContentChanged: ((position: Int, content: String) -> Unit)? = null

    /**
     * Holds "lat,lon" text once applyTip sets it; setRoutePoints copies the first and last beans'
     * point instead, or "" when that is null.
     */
    var startPoint: String = ""
    var endPoint: String = ""

    private lateinit var binding: LayoutSearchViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this, false).also {
            addView(it)
            binding = LayoutSearchViewBinding.bind(it)
            mAdapter.setOnItemChildClickListener { adapter, childView, position ->
                if (childView.id == R.id.iv_delete) {
                    // Deleting a row frees one way-point slot. When two or fewer rows remain,
                    // updateDeleteStatus is posted to run on a later main-thread pass to hide the
                    // delete buttons.
                    remainingCount++
                    binding.tvAddCount.text = "还可添加$remainingCount" + '个'
                    val data = mAdapter.data
                    data.removeAt(position)
                    mAdapter.notifyItemRemoved(position)
                    if (mAdapter.data.size <= 2) {
                        post { updateDeleteStatus() }
                    }
                }
            }
            binding.clLocation.setOnClickListener {
                openLocationPicker()
            }
            binding.flAddWay.setOnClickListener {
                addRoutePoint()
            }
            // Text is written into the matching bean only when it differs, so a repeated callback
            // with the same text does not reach onContentChanged.
            mAdapter.onTextChanged = { position, content ->
                mAdapter.data.forEachIndexed { index, bean ->
                    // 判断是位置是否变化或者内容是否变化 是就更新
                    if (index == position && bean.inputContent != content) {
                        bean.inputContent = content
                        onContentChanged?.invoke(position, content)
                    }
                }
            }
            // 记录被选中的item
            mAdapter.onFocusChanged = { isSelected, position ->
                if (isSelected) {
                    selectedPosition = position
                }
            }

            // 设置确定按钮点击事件
            viewclicks.ViewClicks.clicks(binding.tvConfirm).throttled().subscribe {
                validateAndSubmit()
            }
            viewclicks.ViewClicks.clicks(binding.tvCancel).throttled().subscribe {
                onCancel?.invoke()
            }
        }
    }

    private val routePoints = ArrayList<RoutePointBean>()
    /**
     * Declared after the init block; that works because the listeners there only read it when they
     * are invoked later.
     */
    private var remainingCount = MAX_WAY_COUNT

    val list: List<RoutePointBean>
        get() = mAdapter.data

    @SuppressLint("SetTextI18n")
    fun setRoutePoints(list: List<RoutePointBean>) {
        binding.tvWayTitle.text = "添加途经点"
        // Start and end do not count against the cap: five points give 10 - 3 = 7, while one or
        // two points give 10.
        remainingCount = MAX_WAY_COUNT - (list.size - 2).coerceAtLeast(0)
        binding.tvAddCount.text = "还可添加$remainingCount" + '个'
        binding.rvRoute.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
        if (list.isNotEmpty()) {
            startPoint = list.first().point ?: ""
            endPoint = list.last().point ?: ""
        }
        // Delete buttons start visible only when there is at least one way point, matching the
        // rule in updateDeleteStatus.
        if (list.size > 2) {
            list.forEach { it.deleteStatus = true }
        }
        mAdapter.setNewData(list)
        // Each call attaches another ItemTouchHelper to the same RecyclerView.
        ItemTouchHelper(ToucheCallBack(mAdapter)).also { it.attachToRecyclerView(binding.rvRoute) }
    }

    fun applyTip(position: Int, tip: Tip?) {
        val latLonPoint = tip?.point
        // A tip without coordinates only shows a toast and leaves the row unchanged.
        if (latLonPoint == null) {
            ToastUtils.showToastText(context, "请选择具体的地址")
            return
        }
        // Stored as latitude then longitude, e.g. "30.1,120.2", the form also passed to the picker
        // as start and end.
        val content = "${latLonPoint.latitude},${latLonPoint.longitude}"
        val data = mAdapter.data
        data.forEachIndexed { index, bean ->
            if (index == position) {
                bean.inputContent = tip.name
                bean.point = content
                bean.address = tip.name
                bean.longitude = latLonPoint.longitude
                bean.latitude = latLonPoint.latitude

                if (position == DEFAULT_POSITION) {
                    startPoint = content
                } else if (position == mAdapter.itemCount - 1) {
                    endPoint = content
                }
            }
        }
        mAdapter.notifyItemChanged(position)
    }

    private fun validateAndSubmit() {
        val data = mAdapter.data
        // first() and last() throw on an empty list; way-point rows between them may stay empty.
        val startPoint = data.first()
        val endPoint = data.last()

        if (TextUtils.isEmpty(startPoint.inputContent)) {
            ToastUtils.showToastText(context, "请输入起点")
            return
        }
        if (TextUtils.isEmpty(endPoint.inputContent)) {
            ToastUtils.showToastText(context, "请输入终点")
            return
        }
        onConfirm?.invoke(mAdapter.data)
    }

    // 新增逻辑（需限制最大数量）
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun addRoutePoint() {
        if (remainingCount <= 0) {
            ToastUtils.showToastText(context, "最多可以添加$MAX_WAY_COUNT")
            return
        }
        // The new way point is appended and then swapped with the previous last row so the end
        // point stays last, e.g. [start, end] becomes [start, way, end].
        mAdapter.addData(
            RoutePointBean().also {
                it.isWay = true
                it.content = "输入途经点"
                it.inputContent = ""
                it.deleteStatus = true
            },
        )
        Collections.swap(
            mAdapter.data,
            mAdapter.data.size - 1,
            mAdapter.data.size - 2,
        )
        mAdapter.notifyItemMoved(mAdapter.data.size - 1, mAdapter.data.size - 2)
        mAdapter.notifyItemChanged(mAdapter.data.size - 2, mAdapter.data.size - 1)

        // Three or fewer rows after adding means this is the first way point, so every row's
        // delete flag is refreshed to visible.
        if (mAdapter.data.size <= 3) {
            post { updateDeleteStatus() }
        }
        remainingCount--
        binding.tvAddCount.text = "还可添加$remainingCount" + '个'
        // Scrolls to the last row, the end point, which sits just below the new way point.
        binding.rvRoute.smoothScrollToPosition(mAdapter.itemCount - 1)
    }

    // 删除逻辑（保底 2 个）
    @SuppressLint("SetTextI18n")
    private fun updateDeleteStatus() {
        val data = mAdapter.data
        for (index in 0 until data.size) {
            // Every row, start and end included, is deletable only while more than two rows exist.
            data[index].deleteStatus = data.size > 2
            mAdapter.notifyItemChanged(index)
        }
    }

    private fun openLocationPicker() {
        val context = this@AddJourneySearchView.context
        // Both fine and coarse location must be granted; otherwise a toast is shown and the picker
        // is not opened.
        if (!PermissionRequest.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) || !PermissionRequest.isGranted(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) {
            ToastUtils.showToastText(context, "位置权限未开启")
            return
        }
        // Type 0 is the first row, 1 the last, 2 a way point; with a single row, the first branch
        // wins and gives 0.
        val type = when (selectedPosition) {
            DEFAULT_POSITION -> 0
            mAdapter.itemCount - 1 -> 1
            else -> 2
        }
        val intent = Intent(context, SelectLocationActivity::class.java)
        intent.putExtra("startLocation", startPoint)
        intent.putExtra("endLocation", endPoint)
        intent.putExtra("type", type)
        intent.putExtra("position", selectedPosition)
        context.startActivity(intent)
    }
}
