/*
 * Binds a mixed list of three row kinds. Type 0 is one day of drive records with its own nested
 * list, type 1 is the top header with three counters, and type 2 is the bottom notice with an
 * upgrade button. Each day row gets a fresh DrivesChildAdapter on every bind. A child checkbox tap
 * goes through toggleRecordSelect, which repaints the visible child views, writes the flag and
 * persists it through the repository; then the day's own flag is recomputed and the row rebound.
 * Header taps flip a flag in the bean and are reported out through headerSelectListener.
 */
package com.daltador.report.nav.ui.drives.adapter

import android.annotation.SuppressLint

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.nav.ui.unclasssfied.beans.AllDrivesBean
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.nav.ui.widget.DrivingTypeView

import app.storage.StorageRegistry

import repository.DrivesRepository

/**
 * The repository is used here only to persist a record's check state from toggleRecordSelect.
 */
class DrivesAdapter(val repository: DrivesRepository) :
    BaseMultiItemQuickAdapter<AllDrivesBean, BaseViewHolder>(arrayListOf()) {

    /**
     * Receives the type code a header counter reports and the flag's value after it was flipped;
     * when null, header taps only update the bean and rebind the row.
     */
    var headerSelectListener: ((Int, Boolean) -> Unit)? = null

    /**
     * These view type numbers must match the item type each AllDrivesBean reports, or the row is
     * inflated with the wrong layout.
     */
    init {
        addItemType(0, R.layout.item_drives)
        addItemType(1, R.layout.item_head_top)
        addItemType(2, R.layout.item_head_bottom)
    }

    @SuppressLint("NotifyDataSetChanged")
    public override fun convert(helper: BaseViewHolder, item: AllDrivesBean?) {
        val bean = item
        when (helper.itemViewType) {
            0 -> {
                if (bean != null) {
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_drives)
                    helper.setText(
                        R.id.currentTime,
                        "${bean.currentDate}，${bean.week}"
                    )
                    // A new child adapter is built on every bind, so the click listener below
                    // always closes over the bean and holder of this bind, and notifyItemChanged
                    // on this row rebuilds the child list from bean.records.
                    val drivesChildAdapter = DrivesChildAdapter()
                    if (bean.isChecked){
                        helper.setImageResource(R.id.iv_head_checkbox,R.drawable.ic_check_sel)
                    }else{
                        helper.setImageResource(R.id.iv_head_checkbox,R.drawable.ic_check_unsel)
                    }
                    if (recyclerView != null) {
                        recyclerView.adapter = drivesChildAdapter
                        recyclerView.layoutManager = LinearLayoutManager(mContext)
                    }
                    drivesChildAdapter.setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.iv_checkbox -> {
                                toggleRecordSelect(drivesChildAdapter, bean, position, null)
                                // The result is true only when no record is unchecked, so an empty
                                // list also gives true and an empty day shows as checked; for
                                // example, two records with one unchecked give false.
                                val isSelectAll = bean.records.orEmpty().none { !it.isChecked }
                                // 更新当前天的选中状态
                                bean.isChecked = isSelectAll
                                // Rebinding the day row redraws the head checkbox image from
                                // bean.isChecked.
                                notifyItemChanged(helper.adapterPosition)
                            }
                            R.id.ll_drives_child -> {
                                val index = position
                                // The position comes from the child adapter, whose data was set
                                // from this same records list, so it indexes that list directly.
                                val currentItem = bean.records.orEmpty()[index]
                                // The edit screen gets the record's starting point as its title,
                                // an empty initial value, and fixed hint and button texts.
                                val bundle = bundleOf(
                                    "initValue" to "",
                                    "title" to currentItem.startingPoint,
                                    "hint" to "开始地点",
                                    "rightText" to "保存修改",
                                )
                                Navigation.findNavController(view)
                                    .navigate(R.id.editTextFragment, bundle)
                            }
                        }
                    }
                    // These two clicks are not handled here; they go to whatever item child click
                    // listener is set on this outer adapter.
                    helper.addOnClickListener(R.id.iv_head_checkbox, R.id.ll_drives)
                    val list: List<Records> = bean.records.orEmpty()
                    drivesChildAdapter.setNewData(list)   // 刷新数据集
                }
            }
            1 -> {
                val iv_pending = helper.getView<DrivingTypeView>(R.id.iv_pending)
                val iv_drives = helper.getView<DrivingTypeView>(R.id.iv_drives)
                val iv_invoices = helper.getView<DrivingTypeView>(R.id.iv_invoices)
                // Elvis binds tighter than >=, so a null list counts as size 0, and the header is
                // filled only when at least three types are present.
                if (bean != null && bean.headerTypes?.size ?: 0 >= 3) {
                    val headerTypes = bean.headerTypes!!
                    val pendingType = headerTypes[0]
                    val drivesType = headerTypes[1]
                    val invoiceType = headerTypes[2]

                    // The third argument is a type code, not the list position: positions 0, 1 and
                    // 2 get codes 1, 2 and 0.
                    iv_pending.update(
                        pendingType.count,
                        pendingType.isSelected,
                        1
                    )
                    iv_drives.update(
                        drivesType.count,
                        drivesType.isSelected,
                        2
                    )
                    iv_invoices.update(
                        invoiceType.count,
                        invoiceType.isSelected,
                        0
                    )

                    // Each listener ignores the view's own isSelected and flips the bean's flag,
                    // so the bean stays the source of truth. The new value is passed on and the
                    // row is rebound so that update() redraws it. For example, a false flag
                    // becomes true and the listener receives (type, true).
                    iv_pending.selectionListener = { type, isSelected ->
                        pendingType.isSelected = !pendingType.isSelected
                        headerSelectListener?.invoke(type, pendingType.isSelected)
                        notifyItemChanged(helper.adapterPosition)
                    }
                    iv_drives.selectionListener = { type, isSelected ->
                        drivesType.isSelected = !drivesType.isSelected
                        headerSelectListener?.invoke(type, drivesType.isSelected)
                        notifyItemChanged(helper.adapterPosition)
                    }
                    iv_invoices.selectionListener = { type, isSelected ->
                        invoiceType.isSelected = !invoiceType.isSelected
                        headerSelectListener?.invoke(type, invoiceType.isSelected)
                        notifyItemChanged(helper.adapterPosition)
                    }

                }
            }
            2 -> {
                // The monthly free limit is read from the userLimitCount key of the driving
                // storage, with 40 passed as the default.
                helper.setText(
                    R.id.tv_drivesLimit,
                    "您每月有${StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)}次" +
                            "免费的行程记录。升级为付费用户后，您的行程记录次数将不再受限。"
                )
                // The upgrade tap is forwarded to the outer adapter's item child click listener.
                helper.addOnClickListener(R.id.btn_upgrade)
            }
        }
    }

    /**
     * 切换子项的选中状态
     * @param adapter 子项的 Adapter
     * @param data 数据模型
     * @param index 子项索引
     * @param newState 是否选中
     */
    private fun toggleRecordSelect(
        adapter: DrivesChildAdapter,
        data: AllDrivesBean,
        index: Int,
        newState: Boolean?
    ) {
        // The record is read from the bean's list, but the flag is written through the child
        // adapter's data at the same index.
        val currentItem = data.records.orEmpty()[index]
        // A null newState means flip, so a checked record becomes unchecked and the reverse; a
        // non-null value is forced. The only caller here passes null.
        val isSelected = newState ?: !currentItem.isChecked
        if (isSelected) {
            // getViewByPosition can return null when the row is not laid out, hence the safe
            // calls. The drawables match those DrivesChildAdapter.convert picks, so a later rebind
            // looks the same.
            adapter.getViewByPosition(index, R.id.iv_checkbox)
                ?.setBackgroundResource(R.drawable.ic_check_sel)
            adapter.getViewByPosition(index, R.id.ll_drives_child)
                ?.setBackgroundResource(R.drawable.shape_drives)
            adapter.data[index].isChecked = true
        } else {
            adapter.getViewByPosition(index, R.id.iv_checkbox)
                ?.setBackgroundResource(R.drawable.ic_check_unsel)
            adapter.getViewByPosition(index, R.id.ll_drives_child)
                ?.setBackgroundResource(R.drawable.shape_pick_point_2)
            adapter.data[index].isChecked = false
        }

        // The selection is persisted per record, keyed by its createTime, after the in-memory flag
        // is set.
        repository.updateRecordSelectState(
            mContext,
            currentItem.createTime ?: "",
            isSelected
        )
    }

}
