// Stand-in for the AMap search SDK: the API key and privacy consent flags the app sets before searching.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;
    private String apiKey;

    public static ServiceSettings getInstance() { return INSTANCE; }

    public void setApiKey(String apiKey) { this.apiKey = apiKey; }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
