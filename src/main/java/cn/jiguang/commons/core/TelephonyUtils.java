/*
 * Reads carrier, network and SIM data from Android's TelephonyManager and turns every failure into
 * an empty string, "Unknown", null or an empty array instead of throwing. All reads share one
 * lazily cached TelephonyManager from getTelephonyManager; SIM and neighbouring-cell reads also go
 * through getManager, which checks the API level and the phone state permission. getSimInfo asks
 * getSimSlotCount for a slot count and then calls getImei and getImsi for each slot, gated by two
 * SwitchConfig flags. Some TelephonyManager methods are called by name through
 * ReflectUtils.invokeMethod, and a failure there falls back to a default value. getCellInfo
 * reports a numeric code through ReportManager before it returns null early.
 */
package cn.jiguang.commons.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.NeighboringCellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.camera.core.ErrorLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelephonyUtils {
    /**
     * Filled on the first successful getTelephonyManager call and then reused by every method; if
     * getSystemService yields null it stays null, and the next call tries again.
     */
    private static TelephonyManager telephonyManager;

    /**
     * Returns the network operator as a numeric MCC+MNC string, or "" when the manager is missing,
     * the value is null or the call throws; no permission is checked first.
     */
    public static String getOperator() {
        String operator;
        try {
            TelephonyManager manager;
            if ((manager = getTelephonyManager()) == null) {
                Logger2.d("TelephonyUtils", "tm:null");
                return "";
            }

            operator = manager.getNetworkOperator();
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("op:err:"), "TelephonyUtils");
            return "";
        }

        return operator != null ? operator : "";
    }

    /**
     * Same shape as getOperator but returns the display name of the operator, with its own log
     * prefix on failure.
     */
    public static String getOperatorName() {
        String operatorName;
        try {
            TelephonyManager manager;
            if ((manager = getTelephonyManager()) == null) {
                Logger2.d("TelephonyUtils", "tm:null");
                return "";
            }

            operatorName = manager.getNetworkOperatorName();
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("op:name:err:"), "TelephonyUtils");
            return "";
        }

        return operatorName != null ? operatorName : "";
    }

    public static String getNetworkGeneration() {
        try {
            TelephonyManager manager;
            if ((manager = getTelephonyManager()) == null) {
                Logger2.d("TelephonyUtils", "tm:null");
                return "Unknown";
            }

            // getNetworkType needs READ_PHONE_STATE, so without it the method answers "Unknown"
            // rather than letting a SecurityException decide.
            if (!PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE")) {
                Logger2.d("TelephonyUtils", "perm:denied:read_phone");
                return "Unknown";
            }

            // Cases are TelephonyManager NETWORK_TYPE_* values, e.g. 13 (LTE) gives "4G" and 20
            // (NR) gives "5G"; any value not listed, including 0 for unknown, falls to the default
            // "Unknown".
            switch(manager.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return "2G";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return "3G";
                case 13:
                case 18:
                    return "4G";
                case 20:
                    return "5G";
                default:
                    return "Unknown";
            }
        } catch (SecurityException e) {
            ErrorLogger.log(e, new StringBuilder("net:err:security:"), "TelephonyUtils");
            return "Unknown";
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("net:err:"), "TelephonyUtils");
            return "Unknown";
        }
    }

    public static List<NeighboringCellInfo> getNeighboringCells() {
        try {
            // From API 31 on, the method returns null without calling TelephonyManager at all.
            if (Build.VERSION.SDK_INT >= 31) {
                return null;
            }

            TelephonyManager manager;
            // Passing false means the API 29 restriction is skipped, but READ_PHONE_STATE is still
            // required.
            if ((manager = getManager("ncell", false)) == null) {
                return null;
            }

            // Called by name through reflection, so a missing method ends in the Throwable catch
            // and yields null.
            return (List)ReflectUtils.invokeMethod(manager, "getNeighboringCellInfo", (Object[])null, (Class[])null);
        } catch (SecurityException e) {
            ErrorLogger.log(e, new StringBuilder("ncell:err:security:"), "TelephonyUtils");
            return null;
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("ncell:err:"), "TelephonyUtils");
            return null;
        }
    }

    public static JSONArray getSimInfo() {
        JSONArray simInfo = new JSONArray();

        try {
            // Both switches default to false, so with no configuration the method returns an empty
            // array and reads nothing.
            boolean imeiEnabled = SwitchConfig.getInstance().getBoolean(2004, false);
            boolean imsiEnabled = SwitchConfig.getInstance().getBoolean(2005, false);
            if (!imeiEnabled && !imsiEnabled) {
                return simInfo;
            } else {
                int slotCount;
                // getSimSlotCount gives 0 only when no manager is available or it throws;
                // otherwise it is at least 1.
                if ((slotCount = getSimSlotCount()) <= 0) {
                    Logger2.d("TelephonyUtils", "sl count <= 0 ");
                    return simInfo;
                } else {
                    for(int slot = 0; slot < slotCount; ++slot) {
                        String imei = "";
                        String imsi = "";
                        JSONObject entry = new JSONObject();
                        if (imeiEnabled) {
                            imei = getImei(slot);
                        }

                        if (imsiEnabled) {
                            imsi = getImsi(slot);
                        }

                        // A slot is added only if one of its two values is non-empty, and a
                        // disabled field is stored as "". The array does not record slot numbers,
                        // so with two slots where only slot 1 has data, that slot's entry sits at
                        // index 0.
                        if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(imsi)) {
                            entry.put("imei", imei);
                            entry.put("imsi", imsi);
                            simInfo.put(entry);
                        }
                    }

                    return simInfo;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("siminfo:err:"), "TelephonyUtils");
            return simInfo;
        }
    }

    private static TelephonyManager getTelephonyManager() {
        try {
            if (telephonyManager == null) {
                // "phone" is Context.TELEPHONY_SERVICE; if obtaining the context or service
                // throws, null is returned and nothing is cached.
                telephonyManager = (TelephonyManager)AppContext.getContext().getSystemService("phone");
            }

            return telephonyManager;
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("tm:err:init:"), "TelephonyUtils");
            return null;
        }
    }

    // Tries getPhoneCount, then getSimCount, and falls back to a single slot.
    private static int getSimSlotCount() {
        try {
            TelephonyManager manager;
            // An empty name is fine here because the restricted flag is false, so getManager never
            // builds the restricted message.
            if ((manager = getManager("", false)) == null) {
                return 0;
            }

            int count;
            try {
                Object phoneCount;
                // The instanceof test maps a null or non-Integer result to 0, which sends control
                // on to the getSimCount attempt.
                if ((phoneCount = ReflectUtils.invokeMethod(manager, "getPhoneCount", (Object[])null, (Class[])null)) instanceof Integer) {
                    count = (Integer)phoneCount;
                } else {
                    count = 0;
                }
            } catch (Throwable e) {
                Logger2.d("TelephonyUtils", "sim:slot:reflection:err:" + e.getMessage());
                count = 0;
            }

            if (count > 0) {
                Logger2.info("TelephonyUtils", "sim:slot:reflection:" + count);
                return count;
            } else {
                try {
                    Object simCount;
                    if ((simCount = ReflectUtils.invokeMethod(manager, "getSimCount", (Object[])null, (Class[])null)) instanceof Integer) {
                        count = (Integer)simCount;
                    } else {
                        count = 0;
                    }
                } catch (Throwable e) {
                    Logger2.d("TelephonyUtils", "sim:slot:simcount:err:" + e.getMessage());
                    count = 0;
                }

                // If both methods give 0 or fail, one slot is assumed. For example, getPhoneCount
                // throwing and getSimCount returning 0 still yields 1, so slot 0 is always probed.
                if (count > 0) {
                    Logger2.info("TelephonyUtils", "sim:slot:simcount:" + count);
                    return count;
                } else {
                    Logger2.info("TelephonyUtils", "sim:slot:default:1");
                    return 1;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("sim:slot:err:"), "TelephonyUtils");
            return 0;
        }
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(int slot) {
        TelephonyManager manager;
        // With the restricted flag set, API 29 and later return "" here before any permission
        // check or call.
        if ((manager = getManager("imei", true)) == null) {
            return "";
        }

        String imei;
        try {
            // getImei(int) exists from API 26; on older devices the missing method is a Throwable,
            // caught below, so the result is "".
            if (!TextUtils.isEmpty(imei = manager.getImei(slot))) {
                Logger2.info("TelephonyUtils", "imei:success:slot" + slot + ":api26_getImei");
            } else {
                Logger2.d("TelephonyUtils", "imei:empty:slot" + slot + ":api26_getImei");
            }

            return imei != null ? imei : "";
        } catch (Throwable e) {
            ThrowableLogger.log(e, MessageBuilder.build("imei:err:slot", slot, ":"), "TelephonyUtils");
            return "";
        }
    }

    @SuppressLint({"HardwareIds"})
    public static String getImsi(int slot) {
        TelephonyManager manager;
        if ((manager = getManager("imsi", true)) == null) {
            return "";
        }

        String imsi = "";

        try {
            // Every path, including the caught exceptions, breaks out of this block to the shared
            // final check below. imsi keeps its last assigned value, which starts as "".
            label167: {
                try {
                    if (slot == 0) {
                        // Slot 0 uses the parameterless getSubscriberId, which reads the default
                        // subscription rather than looking up slot 0 explicitly.
                        imsi = manager.getSubscriberId();
                        if (TextUtils.isEmpty(imsi)) {
                            Logger2.d("TelephonyUtils", "imsi:empty:slot" + slot + ":api22_telephonyManager_getSubscriberId");
                            break label167;
                        }

                        StringBuilder message;
                        (message = new StringBuilder("imsi:success:slot")).append(slot);
                        message.append(":api22_telephonyManager_getSubscriberId");
                        Logger2.info("TelephonyUtils", message.toString());
                        break label167;
                    }

                    // Other slots use the hidden getSubscriberId(int) overload.
                    SubscriptionInfo info = SubscriptionManager.from(AppContext.getContext()).getActiveSubscriptionInfoForSimSlotIndex(slot);
                    Object result;
                    // The slot index is first turned into a subscription id. If no active
                    // subscription exists for the slot, info is null, result is null and imsi
                    // becomes "".
                    if ((result = info == null ? null : ReflectUtils.invokeMethod(manager, "getSubscriberId", new Object[]{info.getSubscriptionId()}, new Class[]{Integer.TYPE})) instanceof String) {
                        imsi = (String)result;
                    } else {
                        imsi = "";
                    }

                    if (TextUtils.isEmpty(imsi)) {
                        Logger2.d("TelephonyUtils", "imsi:empty:slot" + slot + ":api22_telephonyManager_getSubscriberId_slot");
                        imsi = "";
                        break label167;
                    }

                    StringBuilder message;
                    (message = new StringBuilder("imsi:success:slot")).append(slot);
                    message.append(":api22_telephonyManager_getSubscriberId_slot");
                    Logger2.info("TelephonyUtils", message.toString());
                } catch (SecurityException e) {
                    Logger2.d("TelephonyUtils", "imsi:telephonyManager:security:err:slot" + slot + ":" + e.getMessage());
                    break label167;
                } catch (Throwable e) {
                    Logger2.d("TelephonyUtils", "imsi:telephonyManager:err:slot" + slot + ":" + e.getMessage());
                    break label167;
                }
            }

            if (!TextUtils.isEmpty(imsi)) {
                // Only the trimmed length is logged, not the value itself.
                Logger2.info("TelephonyUtils", "imsi:final:success:slot" + slot + ":length:" + imsi.trim().length());
                return imsi;
            } else {
                Logger2.d("TelephonyUtils", "imsi:final:empty:slot" + slot);
                return "";
            }
        } catch (Throwable e) {
            ThrowableLogger.log(e, MessageBuilder.build("imsi:err:slot", slot, ":"), "TelephonyUtils");
            return "";
        }
    }

    // Returns null when the manager is missing, the identifier is restricted on API 29+, or phone state permission is denied.
    private static TelephonyManager getManager(String name, boolean restrictedOnApi29) {
        TelephonyManager manager;
        String message;
        if ((manager = getTelephonyManager()) == null) {
            message = "tm:null";
        } else {
            // Checks run in order: missing manager, then the API 29 restriction when requested,
            // then READ_PHONE_STATE. For example, name "imsi" with the flag set on API 30 logs
            // "imsi:restricted:api29+".
            if (!restrictedOnApi29 || Build.VERSION.SDK_INT < 29) {
                if (PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE")) {
                    return manager;
                }

                message = "perm:denied:read_phone";
            } else {
                message = name + ":restricted:api29+";
            }
        }

        // All three refusal paths share this single log line and return null.
        Logger2.d("TelephonyUtils", message);
        return null;
    }

    /**
     * Unlike the other readers this one needs location permission, not phone state, and calls
     * getAllCellInfo directly rather than through getManager.
     */
    public static List<CellInfo> getCellInfo() {
        try {
            TelephonyManager manager;
            if ((manager = getTelephonyManager()) == null) {
                Logger2.d("TelephonyUtils", "tm:null");
                ReportManager.getInstance().report(3020);
                return null;
            }

            if (!PermissionUtils.hasLocationPermission()) {
                Logger2.d("TelephonyUtils", "perm:denied:location");
                ReportManager.getInstance().report(3018);
                return null;
            }

            List cells = manager.getAllCellInfo();
            // getAllCellInfo may return null; that is logged as count 0 and returned as is, with
            // no report.
            Logger2.info("TelephonyUtils", "cell:count:" + (cells != null ? cells.size() : 0));
            return cells;
        } catch (SecurityException e) {
            Logger2.d("TelephonyUtils", "cell:err:security:" + e.getMessage());
            ReportManager.getInstance().report(3002);
            return null;
        } catch (Throwable e) {
            Logger2.d("TelephonyUtils", "cell:err:" + e.getMessage());
            ReportManager.getInstance().report(3002);
            return null;
        }
    }
}
