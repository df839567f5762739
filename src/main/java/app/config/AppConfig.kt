/*
 * Holds request settings as mutable fields; the strings start empty and versionCode starts at 0
 * until they are set.
 */
package app.config

/**
 * The app's settings for requests: filled at start (package, version, device id) and when a city
 * is chosen.
 */
class AppConfig {
    var packageName: String = ""
    @JvmField
    var versionCode: Long = 0
    var oaid: String = ""
    var cityCode: String = ""
}
