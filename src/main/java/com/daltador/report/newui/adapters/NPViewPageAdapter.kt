/*
 * Serves a list of fragments to a ViewPager and keeps only the current page resumed.
 */
package com.daltador.report.newui.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NPViewPageAdapter(fm: FragmentManager
) : FragmentPagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    /**
     * Set this before attaching the adapter. getCount and getItem read it directly, and getItem
     * throws on an out-of-range position.
     */
    var fragments:List<Fragment> = ArrayList()

    /**
     * The empty override skips the base class's detach, so every created page stays attached.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 页面不销毁，保留已创建的Fragment
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
