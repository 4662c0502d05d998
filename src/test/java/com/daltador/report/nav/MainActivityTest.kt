/*
 * Clears the "driving" store, stores a token and starts MainActivity, which first shows
 * UnClassifiedFragment. The test then triggers each drawer menu item in turn and checks that the
 * fragment mapped to it is the only visible BaseFragment. shownTabs leaves out hidden fragments
 * and fragments that are not BaseFragments, so comparing against a one-element list also proves
 * that no other tab stays visible.
 */
package com.daltador.report.nav

import android.os.Looper
import androidx.fragment.app.Fragment
import app.storage.StorageRegistry
import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.nav.ui.detection.DetectionFragment
import com.daltador.report.nav.ui.drives.DrivesFragment
import com.daltador.report.nav.ui.help.HelpFragment
import com.daltador.report.nav.ui.months.AllMonthsFragment
import com.daltador.report.nav.ui.setting.SettingFragment
import com.daltador.report.nav.ui.unclasssfied.UnClassifiedFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old drawer screen, started by the host with a stored token: each drawer item shows its tab. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun drawerItemsShowTheirTabs() {
        // Removes any token or flag left in the store by earlier tests before the token is written
        // through StorageRegistry.
        MMKV.mmkvWithID("driving").clearAll()
        StorageRegistry.getStorage("driving").putString("token", "a-token")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the fragment transactions posted during setup, so the first tab is attached before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UnClassifiedFragment::class.java), shownTabs(activity))

        // A linked map keeps this order. The last item goes back to the starting tab, so the
        // switch away from the previous tab is checked too.
        val tabs = linkedMapOf<Int, Class<out Fragment>>(
            R.id.nav_home to DrivesFragment::class.java,
            R.id.nav_allmonths to AllMonthsFragment::class.java,
            R.id.nav_gallery to SettingFragment::class.java,
            R.id.nav_help to DetectionFragment::class.java,
            R.id.nav_slideshow to HelpFragment::class.java,
            R.id.nav_labels to UnClassifiedFragment::class.java,
        )
        for ((item, tab) in tabs) {
            // Runs the item's menu action as a tap would, and the idle call after it commits the
            // resulting fragment transaction.
            activity.binding.navigationView.menu.performIdentifierAction(item, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(tab), shownTabs(activity))
        }
    }

    private fun shownTabs(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it is BaseFragment<*> && !it.isHidden }.map { it.javaClass }
}
