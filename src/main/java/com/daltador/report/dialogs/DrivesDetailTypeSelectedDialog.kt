/*
 * Shows a bottom-anchored dialog with a MagicIndicator tab strip over a ViewPager holding two
 * ExpenseFragment pages, one with mode 0 and one with mode 1. The base class inflates the binding
 * through bindingInflater. onViewCreated builds the navigator, fills the pager adapter and binds
 * the two together. It also subscribes to RxNPBusUtils.busSubject for JourneyDetailPurposeBean
 * events, registering that subscription under this dialog, and onDestroy unregisters the dialog
 * before the fragment is torn down.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.DialogDetailSelectedcTypeBinding
import com.daltador.report.newui.adapters.NPViewPageAdapter
import com.daltador.report.newui.fragments.ExpenseFragment
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class DrivesDetailTypeSelectedDialog : BaseDialogFragment<DialogDetailSelectedcTypeBinding>() {
    private var pageAdapter: NPViewPageAdapter? = null
    var callback: callbacks.DetailTypeCallback<JourneyDetailPurposeBean>? = null

    companion object {
    }

    /**
     * Hands the generated binding's inflate function to BaseDialogFragment, which is how the
     * binding used below gets created.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        @JvmSuppressWildcards Boolean,
    ) -> DialogDetailSelectedcTypeBinding
        get() = DialogDetailSelectedcTypeBinding::inflate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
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
        // Pairs with the addDisposable call in onViewCreated, which passes this dialog as the
        // owner of the bus subscription.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * The tab count is the size of this array, and tab i selects pager page i. Its length and
     * order must therefore match the fragments list: two entries for the two ExpenseFragment
     * pages.
     */
    private val tabTitles =
        arrayOf("", "")
    private val fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.tabIndicator.setBackgroundResource(2131165593)
        val navigator = CommonNavigator(context)
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int,
            ): IPagerTitleView {
                val simplePagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = tabTitles[index]
                // Text is black, except where the indicator passes beneath it, where the clip
                // color paints it white.
                simplePagerTitleView.setTextColor(Color.parseColor("#000000"))
                simplePagerTitleView.setClipColor(Color.WHITE)
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val tabHeight = context.resources.getDimension(2131101128)
                val offset = DensityUtil.dip2px(context, 1f)
                // The line is the tab height minus one dip above and below. For example, a 120 px
                // tab at 3x density gives a 3 px offset and a 114 px line. The Y offset then lifts
                // it 3 px off the bottom, leaving equal gaps.
                indicator.lineHeight = (tabHeight - offset * 2)
                indicator.roundRadius = (context.resources.getDimension(2131101514).toFloat())

                indicator.setYOffset(offset.toFloat())
                indicator.setColors(Color.BLACK)
                return indicator
            }
        }
        binding.tabIndicator.navigator = navigator

        // The child fragment manager ties the two pages to this dialog's lifecycle rather than the
        // hosting activity's.
        pageAdapter = NPViewPageAdapter(childFragmentManager)
        // 新建一个Fragment来展示ViewPager item的内容，并传递参数
        val fragment = ExpenseFragment()
        // The mode 0 page is added first and the mode 1 page second, so the first tab shows mode
        // 0.
        fragment.mode = 0
        fragments.add(fragment)
        val fragment1 = ExpenseFragment()
        fragment1.mode = 1
        fragments.add(fragment1)
        // The adapter receives this same list object, then is notified so it counts the two pages
        // before being attached.
        pageAdapter?.apply {
            this.fragments = this@DrivesDetailTypeSelectedDialog.fragments
            this.notifyDataSetChanged()
        }
        binding.viewPager.apply {
            this.currentItem = 0
            this.adapter = pageAdapter
        }
        //依附绑定
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
        //事件监听
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject
                .ofType(JourneyDetailPurposeBean::class.java)
                .subscribe(DetailPurposeCallback<JourneyDetailPurposeBean>(this), { it.printStackTrace() }),
            this
        )
        // Closes the dialog without any other action.
        binding.closeIcon.setOnClickListener {
            this@DrivesDetailTypeSelectedDialog.dismiss()
        }
    }
}
