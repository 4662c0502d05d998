// Stand-in for SmartRefreshLayout 1.x: the v1 OnRefreshListener name for the served 2.1.0 listener.
package com.scwang.smartrefresh.layout.listener

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
