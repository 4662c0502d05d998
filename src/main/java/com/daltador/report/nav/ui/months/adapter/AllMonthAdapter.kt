/*
 * Binds one mileage summary row per AllMonthDrivesItemBean inside a BaseQuickAdapter list. A row
 * with a null month is a whole-year summary and hides the per-month buttons; a row with a month
 * labels its buttons for that month. The trip counts fill the text views, and the expand flag
 * decides whether the detail area is shown. A pie chart is rebuilt on every bind from the category
 * counts. Button taps are not handled here; they are passed out through the adapter's child-click
 * callback.
 */
package com.daltador.report.nav.ui.months.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.daltador.report.R
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.report.utils.NumberFormatUtils

class AllMonthAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.adapter_arrange_info) {
    /**
     * Slice labels by index: index 0 is the business slice, 1 the private-plus-passenger slice,
     * and 2 the other slice.
     */
    val categoryLabels = arrayListOf("报销", "不报销", "未分类")
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Items are typed Any? so the list can hold other objects, but only non-null beans are
        // bound. A null item returns early and leaves the recycled row showing its old content.
        val itemBean = item as AllMonthDrivesItemBean? ?: return
        val month = itemBean.month
        val year = itemBean.year

        val btnSplitList = holder.getView<AppCompatButton>(R.id.btnSplitList)
        val btnMileageDetail = holder.getView<AppCompatButton>(R.id.btnMileageDetail)

        // A null month marks a year-level row. It reuses the month text view and the submit
        // button, and hides the split and detail buttons. Both branches set visibility, so a
        // recycled row never keeps the other mode's state.
        if (month == null) {
            holder.setText(R.id.tvMonth, "${year}年")
            holder.setText(R.id.btnSubmitYearInfo, "提交${year}年里程报告")
            btnMileageDetail?.visibility = View.GONE
            btnSplitList?.visibility = View.GONE
        } else {
            holder.setText(R.id.tvMonth, "${month}月")
            holder.setText(R.id.btnSubmitYearInfo, "提交${month}月里程报告")
            holder.setText(R.id.btnSplitList, "${month}月行程进行分类")
            holder.setText(R.id.btnMileageDetail, "查看/编辑${month}月行程")
            btnMileageDetail?.visibility = View.VISIBLE
            btnSplitList?.visibility = View.VISIBLE
        }
        holder.setText(R.id.tvBusinessMileageCount, "${itemBean.businessCount ?: 0}次")
        // The private count adds passenger trips, which matches how the second pie slice is built
        // below.
        holder.setText(R.id.tvPrivateMileageCount, "${(itemBean.privatedCount ?: 0) + (itemBean.passagerCount ?: 0)}次")
        holder.setText(R.id.tvTotalMileageCount, "${itemBean.totalCount ?: 0}次")
        holder.setText(R.id.tvTotalMileage, " ${NumberFormatUtils.round(itemBean.totalDistance ?: 0.0, 1)}公里")

        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        // Expansion state lives on the bean rather than the view, so it survives view recycling
        // and must be applied on every bind.
        if (itemBean.expand) {
            clContent?.visibility = View.VISIBLE
        } else {
            clContent?.visibility = View.GONE
        }

        val mChart = holder.getView<PieChart>(R.id.pieChart)
        // A null or non-positive total hides the chart. The chart is still configured and given
        // data below.
        if ((itemBean.totalCount ?: 0) <= 0) {
            mChart?.visibility = View.GONE
        } else {
            mChart?.visibility = View.VISIBLE
        }

        /**设置饼状图百分比开关*/
        mChart.setUsePercentValues(true)
        mChart.description.isEnabled = false
        mChart.setExtraOffsets(5f, 10f, 5f, 5f)

        mChart.setDragDecelerationFrictionCoef(0.95f)

        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(Color.WHITE)

        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(110)

        mChart.setHoleRadius(58f)
        mChart.setTransparentCircleRadius(61f)

        mChart.setDrawCenterText(false) //是否绘制中间的文本

        mChart.setRotationAngle(0f)
        mChart.setRotationEnabled(false)
        mChart.setHighlightPerTapEnabled(true)

        mChart.animateY(1400, Easing.EaseInOutQuad)
        val l = mChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f

        val entries: ArrayList<PieEntry> = ArrayList()
        // Colors are applied to slices in list order, so each color must be added in the same step
        // as its entry.
        var meiTXY = ArrayList<Int>()

        // Only an exact zero total takes this branch. It adds three zero-valued entries with all
        // three colors, so the data set is never empty.
        if (itemBean.totalCount == 0) {
            entries.add(
                PieEntry(
                    0f,
                    categoryLabels[0],
                    null
                )
            )
            entries.add(
                PieEntry(
                    0f,
                    categoryLabels[1],
                    null
                )
            )
            entries.add(
                PieEntry(
                    0f,
                    categoryLabels[2],
                    null
                )
            )
            meiTXY = arrayListOf(
                Color.parseColor("#206DD0"),
                Color.parseColor("#FFA800"),
                Color.parseColor("#000000")
            )
        } else {
            // Categories with a zero count get no slice and no color. Example: business 3, private
            // 1, passenger 1, other 0, total 5 gives entries 0.6 and 0.4, shown as 60% and 40%.
            if ((itemBean.businessCount ?: 0) > 0) {
                entries.add(
                    PieEntry(
                        (itemBean.businessCount
                            ?: 0).toFloat() / (itemBean.totalCount ?: 0).toFloat(),
                        categoryLabels[0],
                        mContext.getResources()
                            .getDrawable(R.drawable.icon_circle_blue)
                    )
                )
                meiTXY.add(Color.parseColor("#206DD0"))
            }

            if ((itemBean.privatedCount ?: 0) > 0 || (itemBean.passagerCount ?: 0) > 0) {
                entries.add(
                    PieEntry(
                        ((itemBean.privatedCount
                            ?: 0).toFloat() + (itemBean.passagerCount ?: 0).toFloat()) / (itemBean.totalCount
                            ?: 0).toFloat(),
                        categoryLabels[1],
                        mContext.getResources()
                            .getDrawable(R.drawable.icon_circle_yellow)
                    )
                )
                meiTXY.add(Color.parseColor("#FFA800"))
            }

            if ((itemBean.otherCount ?: 0) > 0) {
                entries.add(
                    PieEntry(
                        (itemBean.otherCount
                            ?: 0).toFloat() / (itemBean.totalCount ?: 0).toFloat(),
                        categoryLabels[2],
                        mContext.getResources().getDrawable(R.drawable.icon_point)
                    )
                )
                meiTXY.add(Color.parseColor("#000000"))
            }
        }

        // An empty label is given because the legend shows the per-entry labels instead.
        val dataSet = PieDataSet(entries, "")

        /**true 代表在图表上绘制图标标识**/
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f, 0f))
        dataSet.setSelectionShift(5f)
        // Values and labels are placed outside the slices, so the extra offsets set above leave
        // room for them.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        dataSet.setColors(meiTXY)

        val data = PieData(dataSet)
        // PercentFormatter appends a percent sign to the values that percent mode has already
        // scaled.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.BLACK)

        mChart.setData(data)

        // Clears any highlighted slice left over from the row this recycled view showed before.
        mChart.highlightValues(null)

        mChart.invalidate()
        /**设置是否显示集合标签**/
        mChart.setDrawEntryLabels(false)
        /**设置标签字体的颜色**/
        mChart.setEntryLabelColor(Color.BLACK)
        /**设置标签字体大小**/
        mChart.setEntryLabelTextSize(12f)

        // Taps on these four views are reported through BaseQuickAdapter's item-child-click
        // callback together with the row position.
        holder.addOnClickListener(R.id.btnExpand,R.id.btnSubmitYearInfo,R.id.btnSplitList,R.id.btnMileageDetail)
    }
}
