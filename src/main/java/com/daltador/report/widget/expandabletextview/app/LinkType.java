package com.daltador.report.widget.expandabletextview.app;

/**
 * Description: 外链类型
 */
public enum LinkType {
    /**
     * Declaration order sets ordinal(); keep it stable if ordinals are stored.
     */
    LINK_TYPE,//链接类型
    MENTION_TYPE,//@类型
    SELF//自定义类型


}
