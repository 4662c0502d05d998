/*
 * Shared compile-time values with no logic: environment names and hosts, string keys for app-wide
 * events, and small integer or string codes for recording modes, location-change reasons, journey
 * start sources, report and tab ids, and login status. Codes are only unique within their own
 * group, so compare values within one group only.
 */
package com.daltador.report.pnetwork.constants

object Constants {

    /**
     * Milliseconds per second as a Long, so 30 * millisecond gives 30000 as a Long rather than an
     * Int.
     */
    const val millisecond = 1000L

    const val DEV = "dev"
    const val RELEASE = "release"
    const val LOCAL = "local"

    const val DEV_HOST = "http://203.0.113.10:51030"
    const val LOCAL_HOST = "http://192.168.0.117:10030"
    const val PRO_HOST = "https://api.sample-host.example/"

    const val LOVE_MILEAGE = "/sample-service/"

    /**
     * Event keys from here on are strings equal to their own names, so each key differs as long as
     * the names differ.
     */
    const val NET_STATUS = "NET_STATUS"
    const val LOGIN = "LOGIN"
    const val LOGOUT = "LOGOUT"

    @Deprecated("")
    const val RESET_DRIVES_DATA = "RESET_DRIVES_DATA"
    const val UPDATE_DRIVES_STATUS = "UPDATE_DRIVES_STATUS"
    const val UPDATE_FEE_AMOUNT = "UPDATE_FEE_AMOUNT"
    const val UPDATE_FEE_REMARK = "UPDATE_FEE_REMARK"
    const val UPDATE_JOURNEY = "UPDATE_JOURNEY"
    const val JOURNEY_ANALYSE_FINISH = "JOURNEY_ANALYSE_FINISH"

    const val AUTO_JOURNEY = "AUTO_JOURNEY"
    const val DETECTION = "DETECTION"

    const val P_STORAGE = "P_STORAGE"
    const val P_WIFI = "P_WIFI"
    const val P_LOCATION = "P_LOCATION"
    const val P_LOCATION_INFO = "P_LOCATION_INFO"
    const val P_HMS = "P_HMS"

    const val P_AUTO_START = "P_AUTO_START"

    const val P_NOTIFICATION = "P_NOTIFICATION"
    const val P_BATTERY = "P_BATTERY"
    const val P_BACKGROUND = "P_BACKGROUND"
    const val P_HEATH = "P_HEATH"
    const val P_HUAWEI_HEATH = "HUAWEI_HEATH"

    const val UPDATE_REDPOINT = "UPDATE_REDPOINT"

    const val APP_UPDATE_STATUS = "APP_UPDATE_STATUS"
    const val VIP_REWARD = "VIP_REWARD"

    const val BACKGROUND_TO_FRONT = "BACKGROUND_TO_FRONT"

    const val ADDRESS_ADD_UPDATE_SUCCESS = "ADDRESS_ADD_UPDATE_SUCCESS"
    const val ADDRESS_DELETE_SUCCESS = "ADDRESS_DELETE_SUCCESS"

    @Deprecated("")
    const val RESET_UNCLASSIFIED_DATA = "RESET_UNCLASSIFIED_DATA"

    const val GEOFENCE_BROADCAST_ACTION = "amap_geofence_action"

    /**
     * String codes "1" to "8" across this group; LOW_SPEED takes "5" out of declaration order, and
     * they compare as text, so "5" never equals the Int 5.
     */
    const val STEPS = "1"

    const val LOW_SPEED = "5"

    const val SENSOR_STEPS = "2"

    const val WIFI = "3"

    const val SENSOR = "4"

    const val BACKGROUND_SLEEP = "6"

    const val VIP = "7"

    const val CLICK = "8"

    // 自动识别
    const val RECORD_AUTO = 1

    /**
     * MODE_* values 0 to 2 share numbers with RECORD_AUTO and RECORD_MANUAL, e.g.
     * MODE_RECORD_IN_PERIOD and RECORD_AUTO are both 1, so keep each family apart.
     */
    const val MODE_RECORD = 0
    const val MODE_RECORD_IN_PERIOD = 1
    const val MODE_NO_RECORD = 2

    // 手动操作
    const val RECORD_MANUAL = 2


    const val JOURNEY_START = "JOURNEY_START"

    const val JOURNEY_END = "JOURNEY_END"

    //通知同步数据
    const val JOURNEY_SYNC = "JOURNEY_SYNC"

    /**
     * Location-change reasons run 1 to 8, one distinct value each, including those separated by
     * comments.
     */
    const val CHANGE_LOCATION_DETECTION_DRIVING = 1

    //wifi停留自动
    const val CHANGE_LOCATION_DETECTION_WIFI_AUTO = 2

    const val CHANGE_LOCATION_DETECTION_OTHER = 3

    const val CHANGE_LOCATION_END_DRIVING = 4

    const val CHANGE_LOCATION_START_GPS = 5

    const val CHANGE_LOCATION_STOP_GPS = 6

    //行程开始时更新位置
    const val CHANGE_LOCATION_START_DRIVING = 7

    const val CHANGE_LOCATION_HUAWEI = 8

    /**
     * Lowercase start-source tags, distinct text values unlike the numeric codes above.
     */
    const val START_BY_HMS = "hms"

    const val START_BY_BLUETOOTH = "bluetooth"

    const val START_BY_FORCE = "force"

    const val START_BY_FENCE = "fence"

    const val START_BY_CLICK = "click"

    const val START_BY_SPEED = "speed"

    const val START_BY_DISTANCE = "distance"

    const val START_BY_SENSOR = "sensor"

    //报表数据id
    const val REPORT_YEAR = 0
    const val REPORT_TODAY = 1
    const val REPORT_LAST_MONTH = 2

    const val REPORT_CURRENT_MONTH = 3
    const val REPORT_CURRENT_TIME = 4

    const val TAB_ROUTE_UNCLASSIFIED = 0
    const val TAB_ROUTE_BUSINESS = 1
    const val TAB_ROUTE_PERSONAL = 2

    const val WX_APP_ID = "YOUR_WX_APP_ID"

    const val PUSH_DRIVING_EXTRAS = "extras"

    //报表的业务与个人费用
    const val REPORT_BUSINESS = 1
    const val REPORT_PERSONAL = 2

    const val REPORT_ALL = "REPORT_ALL"

    const val EXPENSE_TOLLS = "expense_tolls"

    const val EXPENSE_PARKING = "expense_parking"

    const val OSS_JOURNEY_DETAIL = "android/journey/detail"

    /**
     * Prefix ending in an underscore, so TAG + "Net" gives "Mileage_Net".
     */
    const val TAG = "Mileage_"

    //H5页面点击后退，向原生发送事件
    const val WEB_JS_BACK = "js_back"

    //H5页面 分享
    const val WEB_JS_SHARE = "js_share"

    const val JOURNEY_AUTO_INSERT_SUCCESS = "JOURNEY_AUTO_INSERT_SUCCESS"

    /**
     * Main tab indices 0 to 3 overlap the TAB_ROUTE_* values, which cover only 0 to 2.
     */
    const val MAIN_TAB_ROUTE = 0
    const val MAIN_TAB_REPORT = 1
    const val MAIN_TAB_MINE = 2
    const val MAIN_TAB_COMPANY = 3

    //未登录
    const val STATUS_NOT_LOGIN = 2

    //正常
    const val STATUS_NORMAL = 1

    //息屏
    const val STATUS_SEEP = 3

    /**
     * Status codes run 1 to 4 but are declared out of order; STATUS_SENSOR completes the set at 4.
     */
    const val STATUS_SENSOR = 4
}
