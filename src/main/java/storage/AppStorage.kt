/*
 * Gives static access to the consent preferences and to the app config, decoded from default MMKV
 * on every call, null when nothing is stored.
 */
package storage

import app.prefs.UserPrefs
import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp
import com.tencent.mmkv.MMKV

/**
 * The cached app config (KEY_APP_CONFIG) and the consent preferences.
 */
object AppStorage {
    @JvmField
    val mmkv = UserPrefs

    @JvmStatic
    fun getAppConfig(): AppConfigResp? =
        MMKV.defaultMMKV().decodeParcelable("KEY_APP_CONFIG", AppConfigResp::class.java)
}
