/*
 * Shows a bottom dialog with two tabs, each an ExpenseFragment, for choosing a journey detail
 * purpose. onViewCreated builds a MagicIndicator tab strip and fills a ViewPager with the two
 * fragments. It then binds the strip to the pager and subscribes to the RxNPBusUtils bus. A
 * JourneyDetailPurposeBean published on the bus is passed to selectCallback, and the dialog
 * closes. The subscription is added under this dialog instance, and onDestroy calls
 * RxNPBusUtils.unregister for the same instance.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.DetailTypeCallback
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.DialogDetailSelectedcTypeBinding
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.newui.adapters.NPViewPageAdapter
import com.daltador.report.newui.fragments.ExpenseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class DrivesDetailTypeSelectedDialog : BaseDialogFragment<DialogDetailSelectedcTypeBinding>() {

    companion object

    /**
     * Created in onViewCreated with childFragmentManager, so the pages belong to this dialog's
     * fragment manager.
     */
    var pagerAdapter: NPViewPageAdapter? = null

    /**
     * Receives the chosen bean; if it is null, a selection still closes the dialog.
     */
    var selectCallback: DetailTypeCallback<JourneyDetailPurposeBean>? = null

    /**
     * getCount returns this array's size and getTitleView indexes it, so its order and length must
     * match fragments.
     */
    val tabTitles = arrayOf("报销", "不报销")

    var purpose: JourneyPurposeBean? = null

    /**
     * Index 0 holds mode 0 and index 1 holds mode 1, the same order as tabTitles.
     */
    val fragments = ArrayList<ExpenseFragment>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(-1, -2)
        dialog?.window?.setWindowAnimations(2131821741)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override fun onDestroy() {
        // Unregisters from the bus before the fragment finishes destroying, so no event reaches a
        // destroyed dialog through this registration.
        RxNPBusUtils.unregister(this@DrivesDetailTypeSelectedDialog)
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the tab titles evenly across the strip width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                val indicatorHeight =
                    context.resources.getDimension(2131101129)
                val stroke = DensityUtil.dip2px(context, 1f)
                // The line is inset by one stroke on each side; for example, a 30px dimension with
                // a 3px stroke gives a 24px line, offset 3px from the edge.
                indicator.lineHeight = indicatorHeight - stroke * 2
                indicator.roundRadius =
                    context.resources.getDimension(2131101515)
                indicator.yOffset = stroke.toFloat()
                indicator.setColors(Color.parseColor("#000000"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = tabTitles[index]
                clipPagerTitleView.textColor = Color.parseColor("#000000")
                // -1 is the ARGB int for opaque white, the colour the title takes where the
                // indicator covers it.
                clipPagerTitleView.clipColor = -1
                // Tapping a title switches the pager to the page at the same index.
                clipPagerTitleView.setOnClickListener { binding.viewPager?.currentItem = index }
                return clipPagerTitleView
            }
        }

        binding.magicIndicator.setBackgroundResource(2131165589)

        binding.magicIndicator.navigator = commonNavigator

        pagerAdapter = NPViewPageAdapter(childFragmentManager)


        fragments.add(ExpenseFragment().apply {
            mode = 0
        })

        fragments.add(ExpenseFragment().apply {
            mode = 1
        })

        // The list is assigned first and then notifyDataSetChanged is called, so the adapter
        // reports both pages before it is attached to the pager.
        pagerAdapter?.fragments = fragments
        pagerAdapter?.notifyDataSetChanged()

        binding.viewPager?.currentItem = 0
        binding.viewPager?.adapter = pagerAdapter
        // Binding forwards the pager's scroll and page-change events to the strip, which keeps the
        // indicator in step with swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        //详情选择
        RxBusDisposables.addDisposable(RxNPBusUtils.busSubject.ofType(JourneyDetailPurposeBean::class.java).subscribe({
            // ofType keeps only JourneyDetailPurposeBean events from the shared bus, whoever
            // posted them.
            selectCallback?.onPurposeSelected(it)
            dismiss()
        }, { }),this@DrivesDetailTypeSelectedDialog)

        // Closing this way dismisses without calling selectCallback.
        binding.btnClose?.setOnClickListener {
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogDetailSelectedcTypeBinding
        get() = { p1, p2, p3 -> DialogDetailSelectedcTypeBinding.inflate(p1,p2,p3)}
}
