package tasks

import com.huawei.hmf.tasks.OnFailureListener
import com.tencent.bugly.crashreport.CrashReport

/**
 * A failed Huawei behaviour capture is only reported; detection carries on with the other
 * triggers.
 */
object BehaviorFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        CrashReport.postCatchedException(Exception("behavior capture failed:${e.message}"))
    }
}
