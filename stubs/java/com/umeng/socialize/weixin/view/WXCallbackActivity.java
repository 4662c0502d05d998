// Stand-in for Umeng share (share-wx): the base of the app's WeChat callback activity; subclasses handle the WeChat requests and responses.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
