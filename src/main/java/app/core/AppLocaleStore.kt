/*
 * Keeps the process-wide locale state that the per-activity delegates share: weak references to
 * the live delegates, the stored locale list and a flag. Weak references let activities be
 * garbage-collected without removing themselves from the set. The API objects reach LocaleManager
 * and LocaleList.forLanguageTags behind @RequiresApi, so callers must check the SDK level first.
 */
package app.core

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import androidx.annotation.RequiresApi
import androidx.collection.ArraySet
import androidx.core.os.LocaleListCompat
import java.lang.ref.WeakReference

/**
 * A per-activity locale delegate (appcompat's AppCompatDelegate), with the process-wide registry
 * of live delegates and the locales stored for the app.
 */
abstract class AppLocaleStore {
    companion object {
        /**
         * ArraySet is not synchronized, so this set must be used from one thread or guarded by its
         * callers.
         */
        @JvmField
        val activities = ArraySet<WeakReference<AppLocaleStore>>()

        /**
         * Starts as null, meaning no locales have been stored yet.
         */
        @JvmField
        var storedLocales: LocaleListCompat? = null

        // Set once the stored locales have been handed to the framework.
        @JvmField
        var initialized = false
    }
}

/** The delegate of one activity, holding that activity's context. */
class AppLocaleStoreImpl(@JvmField val context: Context?) : AppLocaleStore()

/** The framework LocaleManager calls (API 33). */
@RequiresApi(33)
object LocaleManagerApi33 {
    /**
     * The argument must be a LocaleManager, or the cast throws a ClassCastException.
     */
    @JvmStatic
    fun getApplicationLocales(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

    @JvmStatic
    fun setApplicationLocales(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}

/** LocaleList.forLanguageTags (API 24). */
@RequiresApi(24)
object LocaleListApi24 {
    /**
     * tags is a comma-separated list of language tags, for example "en-US,zh-CN".
     */
    @JvmStatic
    fun forLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
}
