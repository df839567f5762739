/*
 * Gives access to MMKV's default store, fetched again on every read.
 */
package app.storage

import com.tencent.mmkv.MMKV

/**
 * Where the logged-in user is kept.
 */
object UserStorage {
    val mmkv: MMKV get() = MMKV.defaultMMKV()
}
