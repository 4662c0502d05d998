/*
 * Subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.daltador.report.push

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService() {

}
