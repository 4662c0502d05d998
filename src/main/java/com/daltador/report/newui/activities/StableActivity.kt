/*
 * Screen that wires five rows of its view binding to click listeners and shows a fixed title. Each
 * listener receives this activity and an integer argument.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import app.click.DrivesClickListener
import app.click.StableClickListener
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityStableBinding
import com.daltador.report.debug.DebugSamsungClickListener
import com.daltador.report.debug.DebugXiaomiClickListener
import com.daltador.report.dialogs.GuideClickListener
import handlers.AppHandlers

class StableActivity : BaseActivity<ActivityStableBinding>(StableActivityInflater) {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    /**
     * Rows one to three pass 2 and the two debug rows pass 3. Because mViewBinding is nullable, no
     * listener is attached if the binding is absent.
     */
    override fun initListeners() {
        mViewBinding?.settingItemOne?.setOnClickListener(StableClickListener(this, 2))

        mViewBinding?.settingItemTwo?.setOnClickListener(DrivesClickListener(this, 2))

        mViewBinding?.settingItemThree?.setOnClickListener(GuideClickListener(this, 2))

        mViewBinding?.settingItemFour?.setOnClickListener(DebugSamsungClickListener(this, 3))

        mViewBinding?.settingItemFive?.setOnClickListener(DebugXiaomiClickListener(this, 3))
    }

    override fun initTitle(): String {
        return "如何稳定运行？"
    }

    /**
     * Uses the shared handler from AppHandlers rather than creating one for this activity.
     */
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }
}
