/*
 * Reads the app config from AppStorage on each call and keeps no copy, so callers must handle a
 * null result.
 */
package app.config

import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp
import storage.AppStorage

/** The cached app config (Common/GetAppConfig, stored under KEY_APP_CONFIG). */
object AppConfigHolder {
    fun appConfig(): AppConfigResp? = AppStorage.getAppConfig()
}
