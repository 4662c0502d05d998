package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  邀请记录
 * */
@Parcelize
class InviteMsg : Parcelable{

    /**
     * Kept as a raw String, and no date parsing happens here.
     */
    var createDate           //createDate		String		null		时间
    : String? = null
    var introduction         //introduction	String		null		描述
    : String? = null
    var titles
    : String? = null
}
