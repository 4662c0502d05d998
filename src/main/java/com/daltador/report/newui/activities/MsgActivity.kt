/*
 * Shows a message centre with three swipeable pages: notices, announcements and activities, each a
 * fragment held by an NPViewPageAdapter in a ViewPager. A MagicIndicator CommonNavigator draws one
 * title per entry of mTitles plus an underline. ViewPagerHelper.bind keeps the indicator in step
 * with the pager. All of the wiring happens in initView, while initData and initListener do
 * nothing.
 */
package com.daltador.report.newui.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityMsgBinding
import com.daltador.report.newui.adapters.NPViewPageAdapter
import com.daltador.report.newui.fragments.MsgActivityFragment
import com.daltador.report.newui.fragments.MsgNotiFragment
import com.daltador.report.newui.fragments.MsgNoticeFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MsgActivity : BaseToolBarActivity<ActivityMsgBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> ActivityMsgBinding
        = ActivityMsgBinding::inflate

    override fun initTitle(): String {
        return "消息中心"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * The order of these titles must match the order in which initView adds fragments, because
     * title i selects page i.
     */
    private var mTitles = arrayListOf("通知", "公告", "活动")

    private var adapter: NPViewPageAdapter? = null
    /**
     * This list is handed to the adapter, which shows its entries as the pages.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth, 46dp by 4dp here, converted
                // to pixels, instead of matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DensityUtil.dip2px(this@MsgActivity, 46f).toFloat()
                indicator.lineHeight = DensityUtil.dip2px(this@MsgActivity, 4f).toFloat()
                indicator.setColors(resources.getColor(R.color.theme_color))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(this@MsgActivity)
                // The normal and selected colours are the same, so only the underline shows which
                // tab is selected.
                simplePagerTitleView.normalColor = resources.getColor(R.color.theme_color)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.theme_color)
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.text = mTitles[index]
                // Tapping a title moves the pager to that page, and the binding below then moves
                // the indicator to match.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager?.currentItem = index
                }
                return simplePagerTitleView

            }

            override fun getCount(): Int {
                return mTitles.size
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // The adapter is non-null only if initView already ran on this instance; in that case
        // every fragment the manager holds is detached synchronously before a new adapter is
        // built, and any exception is printed and ignored.
        if (adapter != null) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            if (fragments != null) {
                try {
                    if (!fragments.isEmpty()) {
                        val transaction = supportFragmentManager.beginTransaction()
                        if (transaction != null) {
                            for (fragment in fragments) {
                                transaction.detach(fragment)
                            }
                            transaction.commitNowAllowingStateLoss()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        adapter = NPViewPageAdapter(supportFragmentManager)
        fragments.add(MsgNotiFragment())
        fragments.add(MsgNoticeFragment())
        fragments.add(MsgActivityFragment())
        adapter?.let { viewPageAdapter ->
            viewPageAdapter.fragments = fragments
            // The fragment list is set before notifyDataSetChanged, so the adapter reports the
            // three pages.
            viewPageAdapter.notifyDataSetChanged()
        }
        // Page 0 is selected before the adapter is attached.
        binding.viewPager?.let { viewPage ->
            viewPage.currentItem = 0
        }
        binding.viewPager?.let { viewPage ->
            viewPage.adapter = adapter
        }
        // Binding last means the indicator follows both swipes and programmatic page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
}
