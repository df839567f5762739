/*
 * Reads the logged-in user's token, decoding the stored user each call.
 */
package session

import com.cyrotor.salehousepms.repository.network.resp.User
import com.tencent.mmkv.MMKV

/**
 * The login session: the stored user (KEY_USER_INFO) and its token.
 */
object AppSession {
    /**
     * A getter, so each access calls defaultMMKV anew rather than keeping an instance.
     */
    val storage: MMKV get() = MMKV.defaultMMKV()

    /** The logged-in user's token, or null when nobody is logged in. */
    @JvmStatic
    fun loginToken(): String? = storage.decodeParcelable("KEY_USER_INFO", User::class.java)?.token
}
