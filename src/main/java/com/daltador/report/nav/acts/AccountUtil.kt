package com.daltador.report.nav.acts

import android.content.Intent
import com.daltador.report.MileageApp
import com.daltador.report.nav.ui.detection.DrivingReportActivity

/** The parts of the driving report the detection screen's rows open. */
object AccountUtil {
    const val TO_OIL = 1
    const val TO_TRAIN = 2
    const val TO_GEARBOX = 3
}

/** Opens the driving report at the part [type] (an AccountUtil.TO_ value), titled with this string. */
fun String.jumpActivity(type: Int) {
    val intent = Intent(MileageApp.instance, DrivingReportActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("type", type)
    intent.putExtra("title", this)
    MileageApp.instance.startActivity(intent)
}
