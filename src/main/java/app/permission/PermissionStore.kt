/*
 * Stores each permission's answer and denial time in a private preferences file. Every write binds
 * the file first, so no separate init call is needed.
 */
package app.permission

import android.content.Context
import android.content.SharedPreferences

/**
 * What is known about each permission: key <permission> = whether it was granted when last asked
 * (a key means it was asked before), key "DeniedTime[<permission>]" = when it was last denied.
 */
class PermissionStore {
    var preferences: SharedPreferences? = null

    /** Binds the store to the application's preferences file. */
    fun init(context: Context) {
        // Using the application context keeps the store from holding an activity.
        preferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        init(context)
        // apply writes to disk in the background.
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putLong(context: Context, key: String, value: Long) {
        init(context)
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    companion object {
        const val NAME = "permission_store"
    }
}
