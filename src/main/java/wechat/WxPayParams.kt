package wechat

import org.json.JSONObject

/**
 * The WeChat Pay parameters of an order, read from the server's JSON (WeChat's own key names).
 */
class WxPayParams(json: JSONObject) {
    val appId: String? = json.optString("appid")
    val partnerId: String? = json.optString("partnerid")
    val prepayId: String? = json.optString("prepayid")
    val packageValue: String? = json.optString("package")
    val nonceStr: String? = json.optString("noncestr")
    val timeStamp: String? = json.optString("timestamp")
    val sign: String? = json.optString("sign")
}
