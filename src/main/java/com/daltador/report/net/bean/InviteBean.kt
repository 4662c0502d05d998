package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  邀请
 * */
@Parcelize
class InviteBean : Parcelable {
   var clientType           // 客户类型
       : String? = null
   var companyName          // 公司名		string		null
       : String? = null
   var inviteUserName       // 邀请人姓名
       : String? = null
   /**
    * Int flag rather than Boolean; it stays null until set, so callers must treat null apart from
    * both flag values.
    */
   var isInvite             //是否被邀请
       : Int? = null
}
