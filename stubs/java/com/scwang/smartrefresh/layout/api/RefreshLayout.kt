// Stand-in for SmartRefreshLayout 1.x: the v1 RefreshLayout name for the served 2.1.0 interface.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
