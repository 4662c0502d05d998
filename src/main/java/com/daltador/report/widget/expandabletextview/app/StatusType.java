package com.daltador.report.widget.expandabletextview.app;

/**
 * Description: 文字状态
 */
public enum StatusType {
    /**
     * Only these two states exist, so testing one decides the other.
     */
    STATUS_EXPAND,//展开
    STATUS_CONTRACT//收缩
}
