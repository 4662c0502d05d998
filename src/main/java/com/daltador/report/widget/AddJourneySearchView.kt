/*
 * A search panel for editing an ordered list of route points, with the start in the first row, the
 * end in the last row and waypoints between, all held in one PositionAdapter. setRoutes must run
 * first, because it attaches the adapter and layout manager to the list. After that, adapter
 * callbacks record typed text and the focused row, and addPoint and the delete button change the
 * rows. applyTip writes a picked place into a row. The search button checks the first and last
 * rows and then passes the list to onRoutesConfirmed. The start and end coordinate strings and the
 * focused row are passed to SelectLocationActivity when the picker opens.
 */
package com.daltador.report.widget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import permission.PermissionRequest
import com.jakewharton.rxbinding4.view.clicks

import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daltador.report.databinding.LayoutSearchViewBinding
import com.daltador.report.listeners.ToucheCallBack
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.report.newui.adapters.PositionAdapter
import com.daltador.report.pnetwork.bean.RoutePointBean
import com.daltador.report.utils.showToastText

import java.io.Serializable
import java.util.Collections
import java.util.concurrent.TimeUnit

class AddJourneySearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with this view as parent and attached at once, so the layout's children exist
     * before init runs.
     */
    private val binding: LayoutSearchViewBinding =
        LayoutSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hold "latitude,longitude" text, taken from the first and last rows in setRoutes or written
     * by applyTip, and sent as extras to the place picker.
     */
    private var startLocation: String = ""
    private var endLocation: String = ""
    /**
     * Index of the row that last gained focus; it decides which row the picker works on and what
     * type value it gets.
     */
    private var selectedPosition = NO_POSITION
    var onInputChanged: ((index: Int, content: String) -> Unit)? = null
    var onRoutesConfirmed: ((routes: List<RoutePointBean>) -> Unit)? = null
    var onClearCallback: (() -> Unit)? = null
    /** The nav screen's names for the three callbacks. */
    var onContentChanged: ((index: Int, content: String) -> Unit)? by ::onInputChanged
    var onConfirm: ((routes: List<RoutePointBean>) -> Unit)? by ::onRoutesConfirmed
    var onCancel: (() -> Unit)? by ::onClearCallback
    /**
     * Counts waypoints that can still be added: addPoint lowers it and the delete button raises
     * it. setRoutes never resets it from the list it is given.
     */
    private var remainingSlots = 3
    private val points = arrayListOf<RoutePointBean>()

    // 懒加载，确保 Adapter 只创建一次
    private val adapterDelegate by lazy { PositionAdapter() }
    /**
     * Every use goes through this getter, so the whole view shares the single lazily built
     * adapter.
     */
    private val mAdapter: PositionAdapter
        get() = adapterDelegate

    init {
        // The click only counts when the child view's id equals this fixed constant; other child
        // clicks are ignored.
        mAdapter.onItemChildClickListener = OnItemChildClickListener { _, view, position ->
            // 点击删除按钮时移除该途经点
            if (view.id == 2131231166) {
                remainingSlots += 1
                binding.hintText.text = "还可添加${remainingSlots}个"
                // Removes the row from the adapter's data list directly, then sends a matching
                // remove notification.
                mAdapter.getData().removeAt(position)
                mAdapter.notifyItemRemoved(position)
                // With two or fewer rows left, every row's delete button is turned off on the next
                // frame; for example, deleting from three rows leaves two rows, both with
                // deleteStatus false.
                if (mAdapter.getData().size <= 2) {
                    post { refreshDeleteStatus() }
                }
            }
        }
        binding.searchBar.setOnClickListener { startLocationSelect() }
        binding.resultContainer.setOnClickListener { addPoint() }
        // Updates a row and notifies onInputChanged only when the text actually differs, so
        // repeated callbacks with the same text do not fire the listener again.
        mAdapter.onTextChanged = { index, content ->
            mAdapter.getData().forEachIndexed { inputIndex, routePointBean ->
                // 如果输入框索引等于发生改变的索引，并且内容有变化则更新状态
                if (inputIndex == index && routePointBean.inputContent != content) {
                    routePointBean.inputContent = content
                    onInputChanged?.invoke(index, content)
                }
            }
        }
        // Losing focus leaves selectedPosition unchanged, so it keeps the last focused row.
        mAdapter.onFocusChanged = { hasFocus, position ->
            if (hasFocus) {
                selectedPosition = position
            }
        }
        // throttleFirst passes the first tap and drops any further taps for the next three
        // seconds.
        binding.searchText.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            confirmRoute()
        }

        binding.clearText.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            onClearCallback?.invoke()
        }
    }
    /**
     * 设置路线数据
     */
    fun setRoutes(list: List<RoutePointBean>) {
        // Each call also creates and attaches a new ItemTouchHelper over the adapter, using
        // ToucheCallBack.
        binding.emptyText.text = "添加途经点"
        binding.hintText.text = "还可添加${remainingSlots}个"
        binding.resultList.layoutManager = LinearLayoutManager(binding.resultList.context)
        binding.resultList.adapter = mAdapter
        // An empty list leaves the previous start and end strings as they were.
        if(list.isNotEmpty()){
            startLocation = list.first().point ?: ""
            endLocation = list.last().point ?: ""
        }
        // 初始化删除逻辑状态
        if (list.size > 2) {
            list.forEach { item-> item.deleteStatus = true }
        }
        mAdapter.setList(list)
        val touchHelper = ItemTouchHelper(ToucheCallBack(mAdapter))
        touchHelper.attachToRecyclerView(binding.resultList)
    }

    fun setRoutePoints(list: List<RoutePointBean>) = setRoutes(list)

    /** applyTip for a suggestion list's item (a Tip). */
    fun updatePoint(index: Int, tip: Any?) = applyTip(index, tip as Tip?)

    /**
     * 选择搜索提示地址
     */
    fun applyTip(index: Int, tip: Tip?) {
        // A missing tip or a tip without coordinates only shows a toast and changes no row.
        if (tip == null || tip.point == null) {
            context.showToastText("请选择具体的地址")
            return
        }
        mAdapter.getData().forEachIndexed { inputIndex, routePointBean ->
            // 输入框索引等于当前索引时写入所选地址
            if (inputIndex == index) {
                val latitude = tip.point?.latitude
                val longitude = tip.point?.longitude
                // For example, latitude 39.9 and longitude 116.4 give "39.9,116.4".
                val point = "$latitude,$longitude"
                routePointBean.inputContent = tip.name
                routePointBean.point = point
                routePointBean.address = tip.name
                routePointBean.longitude = tip.point?.longitude
                routePointBean.latitude = tip.point?.latitude
                //当前下标为起点
                if(index == 0){
                    startLocation = point
                } else if (index == mAdapter.itemCount -1){
                    endLocation = point
                }
            }
        }
        mAdapter.notifyItemChanged(index)
    }

    companion object {
        /**
         * Because this is 0, selectedPosition starts on the first row, so the picker targets the
         * start row until another row gains focus.
         */
        const val NO_POSITION = 0

        /**
         * Lets code that holds only a reference to the view call the private confirmRoute.
         */
        fun confirmRoute(view: AddJourneySearchView) = view.confirmRoute()
    }

    /** Opens the place picker for the focused row. */
    fun initPopupWindowView() {
        startLocationSelect()
    }

    private fun addPoint(){
        if (remainingSlots<=0) {
            context.showToastText("最多可以添加3个")
            return
        }
        val list = mAdapter
        // New waypoint rows start deletable, with placeholder text and empty input.
        val bean = RoutePointBean()
        bean.isWay = true
        bean.content = "输入途经点"
        bean.inputContent = ""
        bean.deleteStatus = true
        // The new row is appended and then swapped with the old last row so the end point stays
        // last; for example [start, end] becomes [start, end, new], then [start, new, end].
        list.addData(bean)
        val data = mAdapter.getData()
        Collections.swap(data, data.size - 1, data.size - 2)
        mAdapter.notifyItemMoved(data.size - 1, data.size - 2)
        mAdapter.notifyItemChanged(data.size - 2, data.size - 1)
        // Up to three rows means this add turned a two-row list into three, so every row now
        // becomes deletable.
        if (mAdapter.getData().size <=3) {
            // 延迟到下一帧刷新删除状态
            post { refreshDeleteStatus() }
        }
        remainingSlots -= 1
        binding.hintText.text = "还可添加${remainingSlots}个"
        binding.resultList.smoothScrollToPosition(mAdapter.getItemCount() - 1)
    }

    private fun confirmRoute(){
        mAdapter.getData().let { list ->
            val startLocation = list[0].inputContent
            if(TextUtils.isEmpty(startLocation)){
                context.showToastText("请输入起点")
            }else if(TextUtils.isEmpty(list[list.lastIndex].inputContent)){
                context.showToastText("请输入终点")
            } else {
                onRoutesConfirmed?.invoke(mAdapter.getData())
            }
        }
    }

    private fun refreshDeleteStatus() {
        val data = mAdapter.getData()
        for (i in data.indices) {
            // The status is the same for every row: true only when there are more than two rows.
            val status = data.size > 2
            data[i].deleteStatus = status
            mAdapter.notifyItemChanged(i)
        }
    }

    private fun startLocationSelect() {
        // Both the fine and the coarse location permissions are required; if either is missing, a
        // toast is shown and the picker does not open.
        if (!(PermissionRequest.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionRequest.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            context.showToastText("位置权限未开启")
            return
        }
        // The type is 0 for the first row, 1 for the last and 2 for any row between; with four
        // rows, position 2 gives 2 and position 3 gives 1.
        val itemType = when (selectedPosition){
            0 ->0
            mAdapter.itemCount -1 ->1
            else ->2
        }
        val params = arrayListOf<Pair<String, Any?>>()
        params.addAll(
            arrayOf<Pair<String, Any?>>(
                Pair("startLocation", startLocation),
                Pair("endLocation", endLocation),
                Pair("type", itemType),
                Pair("position", selectedPosition)
            )
        )
        context.startActivity(Intent(context, SelectLocationActivity::class.java).apply {
            // Each pair goes to the putExtra overload that matches its runtime type; these values
            // are only String or Int, and a value of an unlisted type would be skipped.
            for ((key, value) in params){
                when (value) {
                    is Int -> putExtra(key, value)
                    is Byte -> putExtra(key, value)
                    is Char -> putExtra(key, value)
                    is Short -> putExtra(key, value)
                    is Boolean -> putExtra(key, value)
                    is Long -> putExtra(key, value)
                    is Float -> putExtra(key, value)
                    is Double -> putExtra(key, value)
                    is String -> putExtra(key, value)
                    is CharSequence -> putExtra(key, value)
                    is Parcelable -> putExtra(key, value)
                    is Array<*> -> putExtra(key, value as Serializable)
                    is ArrayList<*> -> putExtra(key, value as Serializable)
                    is Serializable -> putExtra(key, value)
                    is BooleanArray -> putExtra(key, value)
                    is ByteArray -> putExtra(key, value)
                    is ShortArray -> putExtra(key, value)
                    is CharArray -> putExtra(key, value)
                    is IntArray -> putExtra(key, value)
                    is LongArray -> putExtra(key, value)
                    is FloatArray -> putExtra(key, value)
                    is DoubleArray -> putExtra(key, value)
                    is Bundle -> putExtra(key, value)
                    is Intent -> putExtra(key, value as Parcelable)
                    else -> {}
                }
            }
        })
    }

    /**
     * Returns the adapter's current rows in display order, including edits made by the delete, add
     * and tip handlers.
     */
    fun getList(): List<RoutePointBean> = mAdapter.getData()
}
