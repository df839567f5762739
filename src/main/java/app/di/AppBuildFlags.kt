/*
 * LOG_ENABLE is a compile-time constant, so its value is inlined wherever it is read.
 */
package app.di

/**
 * Build switches (the BuildConfig fields of the app's build).
 */
object AppBuildFlags {
    const val LOG_ENABLE = true
}
