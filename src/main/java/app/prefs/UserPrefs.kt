/*
 * Reads and writes privacy consent and the device id in MMKV's default store, which must be
 * initialized first.
 */
package app.prefs

import com.tencent.mmkv.MMKV

/**
 * The user's consent to the privacy policy (and the policy version agreed to) and the device id.
 */
object UserPrefs {
    private val mmkv get() = MMKV.defaultMMKV()

    @JvmStatic
    fun isPrivacyAgreed(): Boolean = mmkv.decodeBool("KEY_PRIVACY_AGREED", false)

    @JvmStatic
    fun getAgreedVersion(): Int = mmkv.decodeInt("KEY_PRIVACY_VERSION", 0)

    @JvmStatic
    fun setPrivacyAgreed(version: Int) {
        mmkv.encode("KEY_PRIVACY_AGREED", true)
        mmkv.encode("KEY_PRIVACY_VERSION", version)
    }

    @JvmStatic
    fun getOaid(): String? = mmkv.decodeString("KEY_OAID", null)
}
