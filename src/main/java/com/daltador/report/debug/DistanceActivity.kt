package com.daltador.report.debug

import android.os.Bundle
import com.amap.api.maps.AMapUtils
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityDistanceBinding
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Debug screen: the button measures the route recorded so far (sum of the straight lines between
 * its points) and shows it.
 */
class DistanceActivity : BaseActivity<ActivityDistanceBinding>(ActivityDistanceBinding::inflate) {
    override fun initTitle(): String = "距离"

    override fun initView(bundle: Bundle?) {}

    override fun initData() {}

    override fun initListeners() {
        mViewBinding.confirmButton.setOnClickListener(DebugViewClickListener(this, 0))
    }
}

/** Measures the recorded route off the main thread and shows the result on the screen. */
suspend fun initListenersBlock(activity: DistanceActivity) {
    val points = MainManager.routePoints.toList()
    val meters = withContext(Dispatchers.Default) {
        points.zipWithNext { a, b -> AMapUtils.calculateLineDistance(a, b).toDouble() }.sum()
    }
    ToastUtils.showToastText(activity, "距离：${meters}m，点数：${points.size}")
}
