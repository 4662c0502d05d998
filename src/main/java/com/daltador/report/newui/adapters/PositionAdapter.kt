/*
 * Drives an editable list of route points, running from the start through waypoints to the end,
 * where each row holds an EditText bound to a RoutePointBean. Rows are reordered by drag through
 * ItemMoveCallback, and onDataChanged then rebinds every row so the hints, icons and index numbers
 * match the new positions. Each bind attaches a new PositionTextWatcher and PositionFocusListener
 * tied to the row's helper, and keeps the watcher in the EditText's tag so the next bind can
 * remove it.
 */
package com.daltador.report.newui.adapters

import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.RoutePointBean
import itemtouch.ItemMoveCallback
import app.adapter.click.ItemViewHelper
import visibility.ViewVisibility
import java.util.Collections

/**
 * 位置、地址列表适配器
 */
class PositionAdapter : BaseQuickAdapter<RoutePointBean, ItemViewHelper>(R.layout.item_input_start_end),ItemMoveCallback {


     /**
      * These are callbacks a host can assign; this class only stores them and passes itself to the
      * watcher and the focus listener.
      */
     var onTextChanged: ((Int, String) -> Unit)? = null
     var onFocusChanged: ((Boolean, Int) -> Unit)? = null

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two backing entries and animates the move. The numbers and hints shown in rows
        // stay stale until onDataChanged triggers a full rebind.
        Collections.swap(data,fromPosition,toPosition)//交换位置
        notifyItemMoved(fromPosition,toPosition)//移动ui
    }

    override fun convert(helper: ItemViewHelper, item: RoutePointBean?) {
        val routeItems = item as RoutePointBean?
        if (routeItems!=null){
            val curPosition = helper.absolutePosition
            val moveIcon = helper.findView<AppCompatImageView>(R.id.iv_move)
            val absPositionTV = helper.findView<AppCompatTextView>(R.id.tv_input_num)//输入行首数字序号
            val deleteImgIV = helper.findView<View>(R.id.ivDelete)
            val inputET = helper.findView<AppCompatEditText>(R.id.et_input)
            (inputET.getTag(R.id.et_input) as? TextWatcher)?.let { inputET.removeTextChangedListener(it) }
            helper.setClickListeners(R.id.ivDelete)
            if(TextUtils.isEmpty(routeItems.inputContent)){
                inputET.setText("")//输入目的地
                helper.absolutePosition.apply {
                    // With a single row, position 0 matches first, so a lone row asks for the
                    // start point.
                    when(this){
                        0->{inputET.hint = "请输入起点"}
                        itemCount-1->{inputET.hint = "请输入终点"}
                        else-> {inputET.hint = "请输入途径点"}
                    }
                }
            }else{
                inputET.setText(routeItems.inputContent.toString())//输入目的地
                // Puts the cursor at the end of the restored text.
                inputET.setSelection(routeItems.inputContent?.length?:0)
            }
            if(helper.absolutePosition == 0){//最开头
                ViewVisibility.show(moveIcon)//显示拖动icon
                ViewVisibility.hide(absPositionTV)//隐藏前置序号
                moveIcon.setImageResource(R.mipmap.ic_sort_start)
            }else if(helper.absolutePosition == itemCount-1){//末尾
                ViewVisibility.show(moveIcon)//显示拖动icon
                ViewVisibility.hide(absPositionTV)//隐藏前置序号
                moveIcon.setImageResource(R.mipmap.ic_sort_end)
            }else{
                ViewVisibility.hide(moveIcon)//隐藏拖动icon
                ViewVisibility.show(absPositionTV)//显示前置序号
            }
            if(routeItems.deleteStatus){
                ViewVisibility.show(deleteImgIV)
            }else{
                ViewVisibility.hide(deleteImgIV)
            }
            // Middle rows show their zero-based position, so the first waypoint after the start
            // shows 1.
            absPositionTV.text = "${curPosition}"//描述序号
            val watcher = PositionTextWatcher(this, helper)
            inputET.addTextChangedListener(watcher)
            inputET.setTag(R.id.et_input, watcher)
            inputET.onFocusChangeListener = PositionFocusListener(this, helper)
        }
    }

    override fun onDataChanged() {
        notifyDataSetChanged()
    }
}
