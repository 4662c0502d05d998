// Stand-in for the AMap location SDK: the location client, handing on to Android's LocationManager (GPS and network providers by mode, at the option's interval) and reporting each fix as an AMapLocation.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener platformListener = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /**
     * This stub never checks the privacy flags and never throws, unlike AMap, whose constructor
     * throws when privacy consent was not recorded first.
     */
    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The key authenticates AMap's network positioning, which the platform providers do not need. */
    public static void setApiKey(String apiKey) {
    }

    /**
     * Both privacy calls ignore their arguments here, while AMap records the flags that its client
     * constructor checks.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) return;
        this.option = option;
        if (started) startLocation();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) wanted.add(LocationManager.GPS_PROVIDER);
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) wanted.add(LocationManager.NETWORK_PROVIDER);
        wanted.retainAll(manager.getAllProviders());
        return wanted;
    }

    public void startLocation() {
        manager.removeUpdates(platformListener);
        started = true;
        try {
            for (String provider : providers()) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failure.setErrorInfo("location permission missing");
            failure.setLocationDetail(String.valueOf(e.getMessage()));
            for (AMapLocationListener listener : listeners) listener.onLocationChanged(failure);
        }
    }

    private void deliver(Location location) {
        if (!started) return;
        if (option.isOnceLocation()) stopLocation();
        AMapLocation fix = new AMapLocation(location);
        for (AMapLocationListener listener : listeners) listener.onLocationChanged(fix);
    }

    public void stopLocation() {
        manager.removeUpdates(platformListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** Shows the notification under the given id while locating in the background. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        // This stub only posts the notification; AMap also runs its location service in the
        // foreground under it.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifications != null && notification != null) notifications.notify(notificationId, notification);
    }
}
