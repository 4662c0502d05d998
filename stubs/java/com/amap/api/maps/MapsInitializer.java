// Stand-in for the AMap 3D map SDK (its renderer is native): the privacy consent flags the app records before using the map.
package com.amap.api.maps;

import android.content.Context;
import com.amap.api.services.core.ServiceSettings;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
        ServiceSettings.updatePrivacyShow(context, isContains, isShow); // the map SDK's flags cover its search part
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}
