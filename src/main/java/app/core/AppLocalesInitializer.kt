/*
 * Syncs the app's locale setting into the system locale service once on Android 13 and later, then
 * marks the locale store as initialized. The enabled state of the metadata holder service
 * component acts as the done flag. While that component is not enabled, the current app locales
 * are read. If that list is empty, the stored tags are pushed to the system. The component is then
 * enabled, so later runs skip all of this.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.BuildCompat
import androidx.core.os.LocaleListCompat
import androidx.core.app.AppLocalesStorageHelper
import kotlin.collections.MutableIterator
import java.lang.ref.WeakReference

class AppLocalesInitializer(@JvmField val context: Context) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManagerComponent = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
            val pm = context.packageManager
            // Any state other than enabled, including the default state, means the sync has not
            // run yet.
            if (pm.getComponentEnabledSetting(localeManagerComponent) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                val configuredLocales: LocaleListCompat
                if (BuildCompat.isAtLeastT()) {
                    // Locale service of the first live delegate that still holds a context
                    var localeManager: Any? = null
                    val iterator: MutableIterator<*> = AppLocaleStore.activities.iterator()
                    while (iterator.hasNext()) {
                        val delegate = (iterator.next() as WeakReference<*>).get() as AppLocaleStore? ?: continue
                        val delegateContext = (delegate as AppLocaleStoreImpl).context ?: continue
                        localeManager = delegateContext.getSystemService("locale")
                        break
                    }
                    // If no delegate qualified, the locales count as empty, and the stored tags
                    // are applied below.
                    configuredLocales = if (localeManager != null) {
                        LocaleListCompat.wrap(LocaleManagerApi33.getApplicationLocales(localeManager))
                    } else {
                        LocaleListCompat.getEmptyLocaleList()
                    }
                } else {
                    configuredLocales = AppLocaleStore.storedLocales ?: LocaleListCompat.getEmptyLocaleList()
                }

                // Locales already set on the system side win, so stored tags are written only when
                // nothing is set there.
                if (configuredLocales.isEmpty) {
                    val storedTags = AppLocalesStorageHelper.readLocales(context)
                    val localeManager = context.getSystemService("locale")
                    if (localeManager != null) {
                        LocaleManagerApi33.setApplicationLocales(localeManager, LocaleListApi24.forLanguageTags(storedTags))
                    }
                }
                // DONT_KILL_APP keeps the app running. The component is enabled even when no
                // locales were written, so the sync is never retried.
                pm.setComponentEnabledSetting(localeManagerComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            }
        }
        // This is set on every SDK level, including below 33, where nothing else runs.
        AppLocaleStore.initialized = true
    }
}
