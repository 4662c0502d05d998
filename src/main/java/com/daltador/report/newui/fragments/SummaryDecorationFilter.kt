package com.daltador.report.newui.fragments

import com.daltador.report.pnetwork.bean.Records

/** 汇总行装饰过滤器，仅对 viewType 为汇总（7）的项返回 true */
internal val SummaryDecorationFilter: (Records) -> Boolean = { it.viewType == 7 }
