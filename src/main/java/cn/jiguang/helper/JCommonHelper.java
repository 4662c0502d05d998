/*
 * Turns calls from the rest of the SDK into integer-coded events on EventDispatcher, all routed
 * through the nested JCommonBridge. Getters send event 14 with a data id, through getData or
 * getDataWithFlag, or send a dedicated event code. They then check the type of the raw result and
 * return a fixed or caller-supplied fallback when it does not match. State setters put one key
 * into a new Bundle and send event 11. initServerConfig uses a shared AtomicBoolean to register a
 * callback and send event 10 only once. DefaultDataCollector is a singleton that reads a persisted
 * switch to choose between the plain and the flagged data path.
 */
package cn.jiguang.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.media.c;
import android.text.TextUtils;

import cn.jiguang.commons.event.EventCallback;
import cn.jiguang.commons.event.EventDispatcher;
import cn.jiguang.core.ExceptionLogger;
import cn.jiguang.core.SdkVersion;
import cn.jiguang.log.Logger;
import cn.jiguang.prefs.PrefKey;
import cn.jiguang.prefs.PrefStore;
import cn.jiguang.prefs.PushStatePrefs;
import cn.jiguang.runtime.GlobalContext;
import cn.jiguang.util.AppKeyUtils;
import cn.jiguang.util.ContextUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only mutable state at class level is serverConfigInitialized plus the string key fields;
 * each helper is static and self-contained, so methods can be called in any order except for the
 * once-only behaviour of initServerConfig.
 */
public class JCommonHelper {
    /**
     * These key fields are public and not final, so other code can read them as shared key names
     * or reassign them; a reassignment affects every later use.
     */
    public static String enableDataKey = "ENABLE_DATA";
    public static String disableDataKey = "DISABLE_DATA";
    public static String platformTypeKey = "KEY_PLATFORM_TYPE";
    public static String platformRegIdKey = "KEY_PLATFORM_REGID";
    /**
     * syncChannel uses this value as the Bundle key for the channel string, so changing the field
     * changes the key that every later syncChannel call sends.
     */
    public static String channelKey = "KEY_CHANNEL";

    /**
     * Starts false and is set only by a successful compareAndSet in initServerConfig; nothing in
     * this class resets it, so registration and event 10 happen at most once per process.
     */
    private static AtomicBoolean serverConfigInitialized = new AtomicBoolean();

    /**
     * 通用事件调用桥，将事件转发给事件分发器
     */
    public static class JCommonBridge {
        /**
         * 调用事件方法（不带Context）
         */
        public static Object invokeEvent(int what, String action, Bundle bundle, Object... args) {
            // The context comes from GlobalContext.get(), and the varargs reach the dispatcher as
            // one array; the result is returned untyped, so each caller does its own instanceof or
            // cast.
            Logger.debug("JCommonHelper", "onEvent: " + what + ", action:" + action);
            return EventDispatcher.onEvent(GlobalContext.get(), what, action, bundle, args);
        }

        /**
         * 调用事件方法（带Context）
         */
        public static Object invokeEventWithContext(Context c, int what, String action, Bundle bundle, Object... args) {
            // Same dispatch as invokeEvent, but it uses the caller's Context instead of the global
            // one; init and initServerConfigImpl take this path with the ctx they received.
            Logger.debug("JCommonHelper", "onEvent c: " + what + ", action:" + action);
            return EventDispatcher.onEvent(c, what, action, bundle, args);
        }

        /**
         * 注册回调
         */
        public static void registerCallback(EventCallback callback) {
            // In this class the only caller is addCallback, which initServerConfig reaches once to
            // register a BoxStoreHolder before sending event 10.
            EventDispatcher.addCallback(callback);
        }
    }

    //region 数据获取类方法（Get Data Methods）

    /**
     * 获取应用包名列表
     *
     * @return 包名列表
     */
    public static List<String> getAppPackageNames2() {
        try {
            // Event 20 carries no action, bundle or arguments. Only the List type is tested, so
            // the cast to List<String> is unchecked and the element types are not verified here.
            Object result = JCommonBridge.invokeEvent(20, null, null);
            if (result instanceof List) {
                return (List<String>) result;
            }
            Logger.warn("JCommonHelper", "getAppPackageNames() returned non-List object: " + result);
            return null;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getAppPackageNames: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取 NcidBox 数据
     *
     * @return JSON对象
     */
    public static JSONObject getNcidBox2() {
        try {
            // getData already catches failures and returns null, so a failed dispatch usually ends
            // in the warn branch and returns null rather than reaching this catch.
            Object result = JCommonHelper.getData(1029);
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
            Logger.warn("JCommonHelper", "getNcidBox() returned non-JSONObject object: " + result);
            return null;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getNcidBox: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取数据ID 1022 对应的JSON数组
     *
     * @return JSON数组
     */
    public static JSONArray getJsonArrayData() {
        try {
            // Sends event 14 with id 1022 directly instead of through getData. A null result and
            // any non-JSONArray result both return null without a warning log, unlike most getters
            // in this class.
            Object result = JCommonBridge.invokeEvent(14, null, null, 1022);
            if (result == null) {
                return null;
            }
            if (!(result instanceof JSONArray)) {
                return null;
            }
            return (JSONArray) result;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in sendAction: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取应用的包信息
     *
     * @param pkgName       包名
     * @param packageSource 附加参数
     * @return 包信息
     */
    public static PackageInfo getPackageInfo(String pkgName, int packageSource) {
        try {
            // The cast is not guarded by instanceof: a non-PackageInfo result throws
            // ClassCastException and the catch turns it into null, while a null result casts
            // without error and is returned as null.
            return (PackageInfo)JCommonBridge.invokeEvent(17, null, null, pkgName, packageSource);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getPackageInfo: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 根据数据ID获取对应的数据
     *
     * @param what 数据ID
     * @return 事件返回值
     */
    public static Object getData(int what) {
        try {
            // Most getters below use this path: event 14 with the id as its only argument. Any
            // exception becomes null, so callers only need to handle a wrong or missing type.
            return JCommonBridge.invokeEvent(14, null, null, what);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getData: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取手机机型（api 方式）
     *
     * @return 手机机型，默认为空串
     */
    public static String getModel2() {
        try {
            // Asks for the same id 1013 as getModelValue, but through getDataWithFlag with true,
            // so the dispatcher gets a second boolean argument; both methods fall back to an empty
            // string.
            Object result = JCommonHelper.getDataWithFlag(1013, true);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getModel() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getModel: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 屏幕尺寸值，默认为"0"
     */
    public static String getScreenSize2() {
        try {
            // The fallback here is the string "0", not an empty string, so callers parsing a
            // number always get something parseable when the data is unavailable.
            Object result = JCommonHelper.getData(1020);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getScreenSize() returned non-String object: " + result);
            return "0";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getScreenSize: "), "JCommonHelper");
            return "0";
        }
    }

    /**
     * 获取充电状态
     *
     * @param defaultValue 默认值
     * @return 充电状态
     */
    public static int getChargedStatus2(int defaultValue) {
        try {
            // For a result {"isCharging":true,"plugged":2} this returns 2. If isCharging is false
            // or missing it returns -1 whatever plugged holds, and if isCharging is true but
            // plugged is missing it also returns -1. Only a non-JSONObject result or an exception
            // returns defaultValue.
            Object result = JCommonBridge.invokeEvent(27, null, null);
            if (result instanceof JSONObject) {
                JSONObject json = (JSONObject)result;
                if (!json.optBoolean("isCharging")) {
                    return -1;
                }
                return json.optInt("plugged", -1);
            }
            Logger.warn("JCommonHelper", "getChargedStatus() returned non-Integer object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getChargedStatus: "), "JCommonHelper");
            return defaultValue;
        }
    }

    /**
     * 获取本地BSSID
     *
     * @return BSSID（WiFi接入点的MAC地址），如果无法获取则返回空字符串 ""
     */
    public static String getLocalBssid2() {
        try {
            // Requests id 1601 through getData and returns an empty string when the result is
            // anything other than a String, including null.
            Object result = JCommonHelper.getData(1601);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getLocalBssid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getLocalBssid: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取手机分辨率
     *
     * @return 屏幕分辨率，默认为 "0*0"
     */
    public static String getResolution() {
        try {
            // DefaultDataCollector.getResolution calls this when its switch is on. A missing or
            // non-String value, or a failure, yields the literal "0*0".
            Object result = JCommonHelper.getData(1017);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getResolutione() returned non-String object: " + result);
            return "0*0";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getResolutione: "), "JCommonHelper");
            return "0*0";
        }
    }

    /**
     * 获取设备指纹
     *
     * @return 指纹值
     */
    public static String getFingerprint2() {
        try {
            // Same pattern as the other String getters: only a String result passes through, and
            // everything else becomes an empty string after a warning.
            Object result = JCommonHelper.getData(1007);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getFingerprint() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getFingerprint: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取产品名称
     *
     * @return 产品名称
     */
    public static String getProduct2() {
        try {
            Object result = JCommonHelper.getData(1015);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getProduct() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getProduct: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    public static String getMac2() {
        try {
            Object result = JCommonHelper.getData(1010);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getMac() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getMac: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取设备是否Root状态
     *
     * @return 是否Root
     */
    public static boolean getRootState2() {
        try {
            // A null result fails the instanceof test, so the unboxing cast is reached only with a
            // real Boolean and cannot throw NullPointerException; every other case returns false.
            Object result = JCommonHelper.getData(2500);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
            Logger.warn("JCommonHelper", "getRootState() returned non-Boolean object: " + result);
            return false;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getRootState: "), "JCommonHelper");
            return false;
        }
    }

    /**
     * 获取AndroidId
     *
     * @return AndroidId
     */
    public static String getAndroidId2() {
        try {
            // This is the plain getData path for id 1001; DefaultDataCollector.getAndroidId3
            // chooses between this and the flagged getAndroidIdApi depending on its persisted
            // switch.
            Object result = JCommonHelper.getData(1001);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getAndroidId() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getAndroidId: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取android版本名称
     *
     * @return android版本名称
     */
    public static String getOsVersionName2() {
        try {
            Object result = JCommonHelper.getData(1014);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getOsVersionName() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getOsVersionName: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取设备时区
     *
     * @return 时区字符串，无法获取时返回空串 ""
     */
    public static String getTimeZone2() {
        try {
            // Returns an empty string when no String comes back, so an empty string is the only
            // signal that the value is unavailable.
            Object result = JCommonHelper.getData(1026);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getTimeZone() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getTimeZone: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取android厂商名称
     *
     * @return android厂商名称
     */
    public static String getManufacturer2() {
        try {
            Object result = JCommonHelper.getData(1011);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getManufacturer() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getManufacturer: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取android厂商的api
     *
     * @return android厂商名称
     */
    public static String getManufacturerApi2() {
        try {
            // Uses the same id 1011 as getManufacturer2 but calls getDataWithFlag with true, so
            // the event carries two arguments instead of one.
            Object result = JCommonHelper.getDataWithFlag(1011, true);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getManufacturerApi() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getManufacturerApi: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取系统语言
     *
     * @return 系统语言
     */
    public static String getLanguage2() {
        try {
            Object result = JCommonHelper.getData(1009);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getLanguage() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getLanguage: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public static String getBrand2() {
        try {
            Object result = JCommonHelper.getData(1002);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getBrand() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getBrand: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本
     */
    public static String getRomVersion2() {
        try {
            Object result = JCommonHelper.getData(1019);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getRomVersion() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getRomVersion: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取OAID广告信息
     *
     * @return OAID标识
     */
    public static String getOaid2() {
        try {
            // Requests id 1900 through getData and falls back to an empty string after a warning.
            Object result = JCommonHelper.getData(1900);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getOaid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getOaid: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取GAID广告信息
     *
     * @return GAID值
     */
    public static String getGaid2() {
        try {
            // Requests id 1901 through getData and falls back to an empty string after a warning.
            Object result = JCommonHelper.getData(1901);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getGaid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getGaid: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取GPS信息
     *
     * @return GPS信息
     */
    public static Bundle getGps2() {
        try {
            // Event 19 is sent with a single false argument. The result is returned only if it is
            // a Bundle; otherwise this returns null, not an empty Bundle, so callers must
            // null-check.
            Object result = JCommonBridge.invokeEvent(19, null, null, false);
            if (result instanceof Bundle) {
                return (Bundle) result;
            }
            Logger.warn("JCommonHelper", "getGps() returned non-Bundle object: " + result);
            return null;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getGps: "), "JCommonHelper");
            return null;
        }
    }


    //endregion

    //region 快速数据获取方法

    /**
     * 根据数据ID获取对应的数据（带标志参数）
     *
     * @param what 数据ID
     * @param hasPermissionFreeAbility 是否走 api 方式获取
     * @return 事件返回值
     */
    public static Object getDataWithFlag(int what, boolean hasPermissionFreeAbility) {
        try {
            // Same event 14 as getData but with two arguments, the id and then the flag. Every
            // caller in this class passes true: getModel2, getManufacturerApi2 and the three
            // private Api methods of DefaultDataCollector.
            return JCommonBridge.invokeEvent(14, null, null, what, hasPermissionFreeAbility);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getData: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取手机机型
     *
     * @return 手机机型
     */
    public static String getModelValue() {
        try {
            // Requests id 1013 through plain getData, without the flag that getModel2 adds.
            Object result = getData(1013);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getModel() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getModel: "), "JCommonHelper");
            return "";
        }
    }

    //endregion

    /**
     * 获取IMEI
     * @param defaultValue 默认值
     * @return IMEI
     */
    public static String getImei2(String defaultValue) {
        try {
            // Unlike the no-argument getters, this falls back to the caller's defaultValue;
            // getImeiDefault passes an empty string.
            Object result = JCommonHelper.getData(2004);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getImei() returned non-String object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getImei: "), "JCommonHelper");
            return defaultValue;
        }
    }

    /**
     * 获取首次启动信息
     * @param defaultValue 默认值
     * @return 首次启动信息
     */
    public static String getFirstBoot2(String defaultValue) {
        try {
            // Falls back to the caller's defaultValue; getFirstBootDefault supplies an empty
            // string.
            Object result = JCommonHelper.getData(1032);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getFirstBoot() returned non-String object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getFirstBoot: "), "JCommonHelper");
            return defaultValue;
        }
    }

    /**
     * 获取本地SSID
     *
     * @return 本地SSID
     */
    public static String getLocalSsid2() {
        try {
            // Requests id 1608 and returns an empty string on a non-String or failed result.
            Object result = JCommonHelper.getData(1608);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getLocalSsid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getLocalSsid: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 获取联网类型描述
     * @param defaultValue 默认值
     * @return 联网类型
     */
    public static String getIntNetworkType2(String defaultValue) {
        try {
            // Only a String result is returned. A result of any other type, such as a boxed
            // number, falls through to defaultValue.
            Object result = JCommonHelper.getData(1504);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getIntNetworkType() returned non-Integer object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getIntNetworkType: "), "JCommonHelper");
            return defaultValue;
        }
    }

    //region 其他辅助方法（Utility Methods）

    /**
     * 获取特定配置信息
     *
     * @param bizType 业务类型
     * @return 获取特定配置信息
     */
    public static JSONObject getConfig(int bizType) {
        try {
            // The cast is not guarded, as in getPackageInfo: a non-JSONObject result throws and is
            // caught into null. getServerConfigTime reads the sc field from what this returns.
            JSONObject result = (JSONObject) JCommonBridge.invokeEvent(24, null, null, bizType);
            Logger.debug("JCommonHelper", "getConfig: " + result);
            return result;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getConfig: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 发送事件 26，携带 Bundle 与参数
     *
     * @param bizType 事件参数 Bundle
     * @param params 参数
     * @return 事件返回值
     */
    public static Object invokeAction(Bundle bizType, Object... params) {
        try {
            // Event 26 puts the caller's Bundle in the bundle slot and forwards params as the
            // varargs array unchanged.
            return JCommonBridge.invokeEvent(26, null, bizType, params);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in sendAction: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取IMSI
     *
     * @param defaultValue 默认值
     * @return IMSI
     */
    public static String getImsi2(String defaultValue) {
        try {
            // Falls back to defaultValue for null, for non-String results and on any exception.
            Object result = JCommonHelper.getData(2005);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getImsi() returned non-String object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getImsi: "), "JCommonHelper");
            return defaultValue;
        }
    }

    /**
     * cm 事件通知
     *
     * @param authState 事件参数
     */
    public static void notifyCm(Bundle authState) {
        try {
            // Event 16 forwards the caller's Bundle unchanged; there is no return value, and a
            // failure is only logged.
            Logger.debug("JCommonHelper", "cm");
            JCommonBridge.invokeEvent(16, null, authState);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in cm: "), "JCommonHelper");
        }
    }

    /**
     * 同步授权状态，推送未注册时强制同步为未授权
     *
     * @param bizType 是否已授权
     */
    public static void syncAuthState(boolean bizType) {
        try {
            // Only a true value can be overridden. With true and an unregistered push state, auth
            // is sent as false. A false input short-circuits the && and is sent as is, without
            // reading the prefs.
            if (bizType && PushStatePrefs.isPushUnregistered(GlobalContext.get())) {
                Logger.debug("JCommonHelper", "syncAuthState: push unregistered, force auth=false to jcommon");
                bizType = false;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("auth", bizType);
            // Event 11 is the shared state-sync event. syncPushState, syncConnectedState,
            // syncUserConfig, syncChannel, syncForegroundState and syncInitState also send it,
            // each with a different key in the Bundle.
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncAuthState: "), "JCommonHelper");
        }
    }

    /**
     * 获取网络运营商
     *
     * @param defaultValue 默认值
     * @return 网络运营商
     */
    public static String getNetworkOperator2(String defaultValue) {
        try {
            // Falls back to the caller's defaultValue; getNetworkOperatorDefault passes an empty
            // string.
            Object result = JCommonHelper.getData(1506);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getNetworkOperator() returned non-String object: " + result);
            return defaultValue;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getNetworkOperator: "), "JCommonHelper");
            return defaultValue;
        }
    }

    /**
     * 获取基带
     *
     * @return 基带
     */
    public static String getBaseBand2() {
        try {
            // Requests id 2001 through plain getData; getBaseBand3 uses this when
            // DefaultDataCollector's switch is on.
            Object result = JCommonHelper.getData(2001);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn("JCommonHelper", "getBaseBand() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getBaseBand: "), "JCommonHelper");
            return "";
        }
    }

    /**
     * 初始化服务器配置信息
     *
     * @param ctx 上下文
     */
    public static void initServerConfig(Context ctx) {
        try {
            Logger.debug("JCommonHelper", "initServerConfig");
            // The key is read and checked before the once-only flag, so a call with an empty or
            // null key logs it and returns without using up the single initialization.
            String appKey = AppKeyUtils.getAppKey(ctx);
            if (TextUtils.isEmpty(appKey)) {
                Logger.warn("JCommonHelper", "initServerConfig appKey: " + appKey);
                return;
            }
            // The flag is checked and set in one atomic step. An empty app key returns above
            // without touching it, so a later call that has a key can still initialize.
            if (serverConfigInitialized.compareAndSet(false, true)) {
                // The callback is added to the dispatcher before event 10 is sent. A failure
                // inside initServerConfigImpl is caught there and leaves the flag true, so later
                // calls will not try again.
                JCommonHelper.addCallback(new BoxStoreHolder());
                initServerConfigImpl(ctx, appKey, SdkVersion.versionName, SdkVersion.versionCode);
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in initServerConfig: "), "JCommonHelper");
        }
    }

    /**
     * 同步推送状态
     *
     * @param state 是否开启推送
     */
    public static void syncPushState(boolean state) {
        try {
            // Sends the boolean under push_state on event 11; syncAuthState reads push
            // registration separately through PushStatePrefs.
            Logger.debug("JCommonHelper", "syncPushState:" + state);
            Bundle bundle = new Bundle();
            bundle.putBoolean("push_state", state);
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncPushState: "), "JCommonHelper");
        }
    }

    /**
     * 获取设备信息
     *
     * @param bizType 支持类型
     * @return 设备信息
     */
    public static JSONObject getDeviceInfo2(boolean bizType) {
        try {
            // Event 21 carries the boolean as its only argument, and only a JSONObject result is
            // logged and returned; getDeviceInfoDefault passes false.
            Object result = JCommonBridge.invokeEvent(21, null, null, bizType);
            if (result instanceof JSONObject) {
                Logger.debug("JCommonHelper", "getDeviceInfo: " + result);
                return (JSONObject) result;
            }
            Logger.warn("JCommonHelper", "getDeviceInfo() returned non-JSONObject object: " + result);
            return null;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getDeviceInfo: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * 获取应用列表
     *
     * @param bizType 支持类型
     * @param mode 支持类型
     * @return 应用列表
     */
    public static List<String> getAppList(boolean bizType, int mode) {
        try {
            // Event 22 carries (bizType, mode). Like getJsonArrayData, a null or non-List result
            // returns null without a warning, and the element type of the list is not checked.
            Object result = JCommonBridge.invokeEvent(22, null, null, bizType, mode);
            if (result == null) {
                return null;
            }
            if (!(result instanceof List)) {
                return null;
            }
            List<String> stringList = (List<String>) result;
            return stringList;
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in getAppList: "), "JCommonHelper");
            return null;
        }
    }

    /**
     * si 事件通知
     *
     * @param installState 事件参数
     */
    public static void notifySi(Bundle installState) {
        try {
            // Event 15 forwards the caller's Bundle unchanged, and errors are only logged.
            Logger.debug("JCommonHelper", "si");
            JCommonBridge.invokeEvent(15, null, installState);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in si: "), "JCommonHelper");
        }
    }

    /**
     * 登录成功事件通知
     *
     * @param serverTime 服务端时间
     */
    public static void onLogin(long serverTime) {
        try {
            // Event 13 carries the server time as a long under serverTime in a new Bundle.
            Logger.debug("JCommonHelper", "onLogin");
            Bundle bundle = new Bundle();
            bundle.putLong("serverTime", serverTime);
            JCommonBridge.invokeEvent(13, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in onLogin: "), "JCommonHelper");
        }
    }

    /**
     * 同步长连接状态
     *
     * @param connected 是否已经连接上长连接通道
     */
    public static void syncConnectedState(boolean connected) {
        try {
            // Sends the connection flag under connected on event 11.
            Logger.debug("JCommonHelper", "syncConnectedState");
            Bundle bundle = new Bundle();
            bundle.putBoolean("connected", connected);
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncConnectedState: "), "JCommonHelper");
        }
    }

    /**
     * 注册登录成功事件通知
     *
     * @param uid      用户id
     * @param password 密码
     * @param regId    RegId
     */
    public static void onRegister(long uid, String password, String regId) {
        try {
            // Event 12 carries uid, regId and password in one Bundle. A null regId or password is
            // stored as a null value under its key rather than being left out.
            Logger.debug("JCommonHelper", "onRegister");
            Bundle bundle = new Bundle();
            bundle.putLong("uid", uid);
            bundle.putString("regId", regId);
            bundle.putString("password", password);
            JCommonBridge.invokeEvent(12, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in onRegister: "), "JCommonHelper");
        }
    }

    /**
     * 初始化
     *
     * @param ctx 上下文
     */
    public static void init(Context ctx) {
        try {
            // Event 23 uses the caller's Context and no Bundle. This method does not check or set
            // serverConfigInitialized, so it is independent of initServerConfig.
            JCommonBridge.invokeEventWithContext(ctx, 23, null, null);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in init: "), "JCommonHelper");
        }
    }

    /**
     * 初始化服务器配置信息实现
     * @param ctx 上下文
     * @param appKey 应用Key
     * @param jversionName 版本名
     * @param jversion 版本号
     */
    private static void initServerConfigImpl(Context ctx, String appKey, String jversionName, int jversion) {
        try {
            // The keys appKey, jversion_name and jversion carry the values initServerConfig passes
            // in from AppKeyUtils and SdkVersion, and event 10 goes out through the Context-taking
            // path.
            Logger.debug("JCommonHelper", "initServerConfig imp");
            Bundle bundle = new Bundle();
            bundle.putString("appKey", appKey);
            bundle.putString("jversion_name", jversionName);
            bundle.putInt("jversion", jversion);
            JCommonBridge.invokeEventWithContext(ctx, 10, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in init: "), "JCommonHelper");
        }
    }

    /**
     * 同步用户配置
     *
     * @param bundle 用户配置
     */
    public static void syncUserConfig(Bundle bundle) {
        try {
            Logger.debug("JCommonHelper", "syncUserConfig");
            // The caller's Bundle goes out unchanged on event 11; no keys are added or checked
            // here.
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncUserConfig: "), "JCommonHelper");
        }
    }

    /**
     * 添加回调
     *
     * @param callback 回调
     */
    private static void addCallback(EventCallback callback) {
        try {
            // Any failure to register is logged here and not rethrown, so initServerConfig still
            // goes on to send event 10.
            JCommonBridge.registerCallback(callback);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in addCallback: "), "JCommonHelper");
        }
    }

    /**
     * 同步渠道
     *
     * @param channel 渠道
     */
    public static void syncChannel(String channel) {
        try {
            // The key comes from the static channelKey field, and a null channel is stored as a
            // null value.
            Logger.debug("JCommonHelper", "syncChannel");
            Bundle bundle = new Bundle();
            bundle.putString(channelKey, channel);
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncChannel: "), "JCommonHelper");
        }
    }

    /**
     * 动作分发方法
     *
     * @param action 动作
     * @param bundle 执行参数条件
     */
    public static void sendAction(String action, Bundle bundle) {
        try {
            // This is the only dispatch in the class that passes a non-null action string; the
            // Bundle may be null and is forwarded as is.
            JCommonBridge.invokeEvent(25, action, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in sendAction: "), "JCommonHelper");
        }
    }

    /**
     * 发送后台状态
     *
     * @param isForeground 同步后台、前台状态
     */
    public static void syncForegroundState(boolean isForeground) {
        try {
            // Sends the flag under isForeground on event 11.
            Logger.debug("JCommonHelper", "syncForegroundState");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForeground", isForeground);
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
            ExceptionLogger.log(e, c.a("Exception in syncForegroundState: "), "JCommonHelper");
        }
    }
    /**
     * No try block is needed here because getDeviceInfo2 catches everything and returns null on
     * failure.
     */
    public static JSONObject getDeviceInfoDefault() {
        return getDeviceInfo2(false);
    }

    /**
     * 同步初始化状态
     *
     * @param state 初始化状态
     */
    public static void syncInitState(int state) {
        try {
            // Sends init_state as an int on event 11. The catch block is empty, so unlike the
            // other sync methods a failure leaves no log entry.
            Bundle bundle = new Bundle();
            bundle.putInt("init_state", state);
            JCommonBridge.invokeEvent(11, null, bundle);
        } catch (Throwable e) {
        }
    }

    /**
     * 获取配置启用状态
     *
     * @param bizId 配置ID
     * @param useUserConfig 是否结合用户配置
     * @param useRegisterPro 是否判断注册状态
     * @param useForeground 是否结合前后台状态
     * @param useMethodFrq 是否检查方法调用频率
     * @param useMethodCount 是否检查方法调用次数
     * @return 配置启用状态，出错或返回值不是布尔类型时为false
     */
    @SuppressLint("DefaultLocale")
    public static boolean isConfigEnable(int bizId, boolean useUserConfig, boolean useRegisterPro,
                                         boolean useForeground, boolean useMethodFrq, boolean useMethodCount) {
        try {
            // The arguments go out positionally on event 18: bizId, then the five flags in their
            // declared order.
            Logger.debug("JCommonHelper", String.format("Checking isConfigEnable, params: configId=%d, useUserConfig=%b, useRegisterPro=%b, useForeground=%b, useMethodFrq=%b, useMethodCount=%b",
                bizId, useUserConfig, useRegisterPro, useForeground, useMethodFrq, useMethodCount));
            Object result = JCommonBridge.invokeEvent(18, null, null, bizId, useUserConfig, useRegisterPro, useForeground, useMethodFrq, useMethodCount);
            // Only a Boolean result is returned. A null or any other type returns false, so a
            // missing answer reads as disabled.
            if (result instanceof Boolean) {
                Logger.debug("JCommonHelper", "isConfigEnable result: " + result);
                return (Boolean) result;
            }
            Logger.warn("JCommonHelper", "isConfigEnable returned non-Boolean: " + result);
            return false;
        } catch (Throwable e) {
            // Exceptions here are logged through Logger.warn with only the message and config id,
            // not through ExceptionLogger.
            Logger.warn("JCommonHelper", String.format("Exception in isConfigEnable (configId=%d): %s", bizId,e.getMessage()));
            return false;
        }
    }

    /**
     * 获取配置启用状态
     * @param configId 配置ID
     * @param shouldCheckRegister 是否结合用户配置
     * @return 配置是否启用
     */
    public static boolean checkConfigEnabled(int configId, boolean shouldCheckRegister) {
        // Example: checkConfigEnabled(5, false) becomes isConfigEnable(5, false, true, false,
        // false, false). useRegisterPro is always true and the three usage checks are always
        // false.
        return isConfigEnable(configId, shouldCheckRegister, true, false, false, false);
    }

    /**
     * 获取配置启用状态（结合用户配置）
     * @param configId 配置ID
     * @return 配置是否启用
     */
    public static boolean isConfigEnabledDefault(int configId) {
        // This resolves to isConfigEnable(configId, true, true, false, false, false), the same
        // call that isConfigEnabledSimple makes.
        return checkConfigEnabled(configId, true);
    }

    /**
     * 获取配置启用状态（同时结合前后台状态）
     * @param configId 配置ID
     * @param shouldCheckRegister 是否结合用户配置
     * @return 配置是否启用
     */
    public static boolean isConfigEnabledWithoutRefresh(int configId, boolean shouldCheckRegister) {
        // This differs from checkConfigEnabled only in useForeground, which is true here;
        // frequency and count checks stay off.
        return isConfigEnable(configId, shouldCheckRegister, true, true, false, false);
    }

    /**
     * 获取配置启用状态（结合用户配置）
     * @param configId 配置ID
     * @return 配置是否启用
     */
    public static boolean isConfigEnabledSimple(int configId) {
        // Same call as isConfigEnabledDefault: checkConfigEnabled with useUserConfig true.
        return checkConfigEnabled(configId, true);
    }

    /**
     * 获取应用列表
     *
     * @param shouldCheckRegister 支持类型
     * @return 应用列表
     */
    public static List<String> getAppListDefault(int shouldCheckRegister) {
        // The int argument becomes getAppList's mode and bizType is fixed to false, so this sends
        // event 22 with (false, mode).
        return getAppList(false, shouldCheckRegister);
    }

    /**
     * 获取配置中的 sc 值
     * @param type 支持类型
     * @return sc 值，无配置时为0
     */
    public static long getServerConfigTime(int type) {
        // optLong returns 0 when sc is absent or not numeric, so a null config and a config
        // without sc both give 0.
        JSONObject data = getConfig(type);
        if (data != null) {
            return data.optLong("sc");
        }
        return 0;
    }

    /**
     * 固定返回0
     * @return 0
     */
    public static long getPlaceholderTime(String key) {
        return 0;
    }

    /**
     * 空实现
     */
    public static void doNothing(String key) {
    }

    public static String getImeiDefault() {
        // Passes an empty string as the fallback, so an unavailable value and an empty IMEI look
        // the same to the caller.
        return getImei2("");
    }

    public static String getFirstBootDefault() {
        // Passes an empty string as the fallback to getFirstBoot2.
        return getFirstBoot2("");
    }

    public static String getNetworkOperatorDefault() {
        // Passes an empty string as the fallback to getNetworkOperator2.
        return getNetworkOperator2("");
    }

    public static int getChargedStatusDefault() {
        // With -1 as the default, a failed or non-JSONObject result gives the same -1 that
        // getChargedStatus2 returns for a device that is not charging.
        return getChargedStatus2(-1);
    }

    //endregion

    /**
     * 数据收集器（单例），支持配置控制
     */
    public static class DefaultDataCollector {

        /**
         * volatile makes the double-checked read in getInstance see a fully built instance once
         * another thread has assigned it.
         */
        private static volatile DefaultDataCollector instance;
        /**
         * Loaded from prefs in the constructor and changed only by setConfigControl, which only
         * sets it to true; nothing here turns it back to false.
         */
        private boolean mIsConfigControl = false;
        /**
         * Holds the Context from the first getInstance call for the singleton's lifetime;
         * setConfigControl uses it to write the switch.
         */
        private Context mContext;

        /**
         * 私有构造函数
         */
        private DefaultDataCollector(Context context) {
            this.mContext = context;
            // 构建配置开关名称
            PrefKey<Boolean> configSwitch = buildConfigSwitch(context);
            // The switch is read once here. Later changes to the stored value by other code are
            // not reflected in this instance; only setConfigControl updates the field.
            mIsConfigControl = PrefStore.get(context, configSwitch);
            Logger.debug("DataCollectorDefaultApi","isConfigControl:"+mIsConfigControl);
         }

        /**
         * 构建配置开关
         */
        private static PrefKey<Boolean> buildConfigSwitch(Context ctx) {
            // The pref name is a fixed prefix plus ContextUtils.getPrefSuffix(ctx), with key
            // load_config and false passed as its default, so the constructor and setConfigControl
            // build equal keys for the same context.
            String switchName = "cn.jiguang.sdk.common.core_middle_common_" + ContextUtils.getPrefSuffix(ctx);
            PrefKey<Boolean> configSwitch = new PrefKey<>(switchName, "load_config", false);
            return configSwitch;
        }

        /**
         * Double-checked locking under the class monitor. The context argument is used only when
         * the instance is first created; later calls return that instance and ignore their
         * argument.
         */
        public static DefaultDataCollector getInstance(Context context) {
            if (instance == null) {
                synchronized (DefaultDataCollector.class) {
                    if (instance == null) {
                        instance = new DefaultDataCollector(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Returns the in-memory flag without touching prefs.
         */
        public boolean getConfigControl() {
            return this.mIsConfigControl;
        }

        /**
         * A one-way switch: if already true it returns early. Otherwise it writes true to prefs
         * and then sets the field, so if PrefStore.put throws, the exception propagates and the
         * field stays false.
         */
        public void setConfigControl() {
            Logger.debug("DataCollectorDefaultApi","setConfigControl:"+this.mIsConfigControl);
            if (this.mIsConfigControl)
                return;
            PrefKey<Boolean> configSwitch = buildConfigSwitch(mContext);
            PrefStore.put(mContext, configSwitch.withValue(true));
            this.mIsConfigControl = true;
        }

        /**
         * When the switch is on this uses getBaseBand2 (plain getData, id 2001); when off it uses
         * getBaseBandApi (getDataWithFlag, id 2001, true). Both return an empty string for a
         * non-String result.
         */
        public String getBaseBand3() {
            if (this.mIsConfigControl) {
                return JCommonHelper.getBaseBand2();
            } else {
                Logger.debug("DataCollectorDefaultApi","getBaseBandApi:"+this.mIsConfigControl);
                return getBaseBandApi();
            }
        }

        /**
         * Same switch choice for id 1017, between the outer getResolution and getResolutioneApi;
         * both fall back to "0*0".
         */
        public String getResolution() {
            if (this.mIsConfigControl) {
                return JCommonHelper.getResolution();
            } else {
                Logger.debug("DataCollectorDefaultApi","getResolutioneApi:"+this.mIsConfigControl);
                return getResolutioneApi();
            }
        }

        /**
         * Same switch choice for id 1001. The off branch does not log, unlike getBaseBand3 and
         * getResolution.
         */
        public String getAndroidId3() {
            if (this.mIsConfigControl) {
                return JCommonHelper.getAndroidId2();
            } else {
                return getAndroidIdApi();
            }
        }

        private static String getBaseBandApi() {
            // Starts from the empty default and overwrites it only with a String result, so wrong
            // types and exceptions both return an empty string.
            String baseBand = "";
            try {
                Logger.debug("DataCollectorDefaultApi","getBaseBandApi");
                Object data = JCommonHelper.getDataWithFlag(2001, true);
                if (data instanceof String) {
                    baseBand = (String) data;
                } else {
                    Logger.warn("DataCollectorDefaultApi", "getBaseBandApi() returned non-String object: " + data);
                }
            } catch (Throwable e) {
                ExceptionLogger.log(e, c.a("Exception in getBaseBandApi: "), "DataCollectorDefaultApi");
            }
            return baseBand;
        }

        private static String getAndroidIdApi() {
            // Starts from the empty default and overwrites it only with a String result; any other
            // outcome is logged and returns an empty string.
            String androidId = "";
            try {
                Logger.debug("DataCollectorDefaultApi","getAndroidIdApi");
                Object data = JCommonHelper.getDataWithFlag(1001, true);
                if (data instanceof String) {
                    androidId = (String) data;
                } else {
                    Logger.warn("DataCollectorDefaultApi", "getAndroidIdApi() returned non-String object: " + data);
                }
            } catch (Throwable e) {
                ExceptionLogger.log(e, c.a("Exception in getAndroidIdApi: "), "DataCollectorDefaultApi");
            }
            return androidId;
        }

        private static String getResolutioneApi() {
            // The default "0*0" matches the outer getResolution fallback, so both switch branches
            // report an unavailable value the same way.
            String resolution = "0*0";
            try {
                Logger.debug("DataCollectorDefaultApi","getAndroidIdApi");
                Object data = JCommonHelper.getDataWithFlag(1017, true);
                if (data instanceof String) {
                    resolution = (String) data;
                } else {
                    Logger.warn("DataCollectorDefaultApi", "getResolutioneApi() returned non-String object: " + data);
                }
            } catch (Throwable e) {
                ExceptionLogger.log(e, c.a("Exception in getResolutioneApi: "), "DataCollectorDefaultApi");
            }
            return resolution;
        }
    }
}
