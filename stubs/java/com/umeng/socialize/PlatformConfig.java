// Stand-in for Umeng share (share-core): the WeChat app id, secret and file provider the share platform is configured with.
package com.umeng.socialize;

public class PlatformConfig {
    static volatile String weixinAppId;
    static volatile String weixinAppSecret;
    static volatile String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
