package market

/**
 * The app-store package of a phone maker, looked up by its upper-case brand name.
 */
class MarketUtils private constructor() {
    companion object {
        private val marketUtils by lazy { MarketUtils() }

        fun getInstance() = marketUtils
    }

    /** An empty string when the brand has no known store. */
    fun getMarketPackage(brand: String): String = when (brand) {
        "HUAWEI" -> "com.huawei.appmarket"
        "HONOR" -> "com.hihonor.appmarket"
        "SAMSUNG" -> "com.sec.android.app.samsungapps"
        "XIAOMI", "REDMI" -> "com.xiaomi.market"
        "VIVO" -> "com.bbk.appstore"
        else -> ""
    }
}
