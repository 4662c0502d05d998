package com.huawei.hms.kit.awareness.barrier.internal.listener;

import androidx.annotation.NonNull;

import com.huawei.hms.kit.awareness.barrier.internal.event.BarrierEvent;
import com.huawei.hms.kit.awareness.barrier.internal.state.BarrierState;
import com.huawei.hms.kit.awareness.barrier.internal.config.BarrierConfig;

/**
 * 栅栏监听器
 */
public interface BarrierListener {
    /**
     * 栅栏事件回调
     *
     * @param barrierEvent 栅栏事件
     */
    void onEvent(BarrierEvent barrierEvent);

    /**
     * 栅栏事件状态通知回调
     *
     * @param barrierEvent 栅栏事件状态
     */
    default void onEventNotify(@NonNull BarrierEvent barrierEvent) {

    }

    /**
     * 获取监听器内BarrierState
     *
     * @return 监听器内BarrierState
     */
    BarrierState getState();

    /**
     * 获取监听器内BarrierConfig
     *
     * @return 监听器内BarrierConfig
     */
    BarrierConfig getConfig();

    /**
     * 清理监听器
     */
    void clear();

    /**
     * 通知状态码
     *
     * @param state 状态码
     */
    void onCode(int state);
}
