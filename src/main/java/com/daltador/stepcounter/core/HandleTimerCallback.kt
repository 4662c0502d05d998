package com.daltador.stepcounter.core

import com.daltador.stepcounter.core.manager.MainManager
import com.huawei.hms.kit.awareness.barrier.BehaviorBarrier
import com.huawei.hms.kit.awareness.capture.BehaviorResponse

/**
 * The timer's Huawei behaviour capture: a most likely behaviour of "in vehicle" requests a journey
 * start, like the other detection triggers.
 */
internal class HandleTimerCallback(private val manager: DrivingManager) : (BehaviorResponse) -> Unit {
    override fun invoke(response: BehaviorResponse) {
        val behavior = response.behaviorStatus?.mostLikelyBehavior ?: return
        if (behavior.type == BehaviorBarrier.BEHAVIOR_IN_VEHICLE && !MainManager.isDriving) {
            MainManager.journeyWayName = "behavior"
            manager.requestJourneyStart(false)
        }
    }
}
