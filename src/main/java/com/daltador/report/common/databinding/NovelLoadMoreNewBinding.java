package com.daltador.report.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 新版加载更多视图绑定类
 */
public final class NovelLoadMoreNewBinding implements ViewBinding {

    /**
     * 获取根视图
     * 
     * @return 始终返回 null
     */
    @NonNull
    @Override
    public final View getRoot() {
        // This binding holds no view fields, so there is no root to return.
        return null;
    }
}
