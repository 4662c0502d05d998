/*
 * Receives WeChat SDK callbacks. On create and on each new intent, the intent is handed to the
 * helper's api, which calls back onReq or onResp. Requests are logged and the activity closes. Pay
 * responses pass extData and errCode to WxApiHelper.onPayResult and then close. Send-message
 * responses just close.
 */
package com.daltador.report.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechat.WxApiHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public String logTag;

    public WXEntryActivity() {
        logTag = "WXEntryActivity";
    }

    public String getWXAppId() {
        // This id is passed to WxApiHelper.getInstance on every call.
        return "appid";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiHelper.getInstance(this, getWXAppId()).api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that getIntent returns the latest one after the activity is
        // reused.
        setIntent(intent);
        WxApiHelper.getInstance(this, getWXAppId()).api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.d(logTag, "BaseReq: " + new Gson().toJson(req));
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(logTag, "BaseResp: " + new Gson().toJson(resp));
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //发起支付后，回调到这里
            String extData = resp instanceof PayResp ? ((PayResp) resp).extData : "";
            WxApiHelper.getInstance(this, getWXAppId()).onPayResult(extData, resp.errCode);
            finish();
            return;
        }
        // Any other response type falls through without finish, so the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //发送消息到微信后，回调到这里
            finish();
            return;
        }
    }

}
