/*
 * Decides whether the device has a usable network connection. The ConnectivityManager is looked up
 * once and kept in a static field. Any RuntimeException during the check counts as no connection,
 * so callers always get a boolean.
 */
package com.daltador.stepcounter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description: 网络工具类
 */
public final class NetWorkUtils {

    public enum NetworkType {
        TYPE_UNKNOWN, //未知网络
        TYPE_NO_CONNECTION, // 没有连接网络
        TYPE_WIFI, // WIFI网络
        TYPE_CELLULAR_LOW_SPEED,
        TYPE_CELLULAR_HIGH_SPEED,
    }

    public static ConnectivityManager connectivityManager;

    /**
     * The manager is cached from the first context passed in, and later calls ignore their
     * context. The class does not synchronise, so two threads may each do the first lookup.
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * 检查是否存在有效连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = null;
        try {
            // Returns null when there is no default network. Both that case and a network that is
            // not available leave networkInfo null, so the result is false.
            NetworkInfo activeNetworkInfo = getConnectivityManager(context).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                networkInfo = activeNetworkInfo;
            }
        } catch (RuntimeException e) {
            // treated as no network
        }
        return networkInfo != null;
    }

}
