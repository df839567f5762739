/*
 * Reads every value from config on each call, so a changed city or device code shows up in the
 * next map; the linked map keeps the keys in the order listed.
 */
package app.usecase

import app.config.AppConfig
import session.AppSession

/**
 * The headers that every request carries, from the app's settings; logged-in calls add "token".
 */
class CommonParams(private val config: AppConfig) {
    val deviceCode: String get() = config.oaid
    /**
     * Empty when the session holds no login token.
     */
    val token: String get() = AppSession.loginToken() ?: ""

    fun common(): LinkedHashMap<String, String> = linkedMapOf(
        "platform" to "android",
        "packageName" to config.packageName,
        "versionCode" to config.versionCode.toString(),
        "cityCode" to config.cityCode,
        "deviceCode" to config.oaid,
    )

    fun commonParams() = common()
}
