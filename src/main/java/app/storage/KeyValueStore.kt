/*
 * Writes parcelable values into MMKV's default store; a second put under the same key replaces the
 * first.
 */
package app.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * Caches a parcelable value under its key.
 */
object KeyValueStore {
    fun put(key: String, value: Parcelable) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
