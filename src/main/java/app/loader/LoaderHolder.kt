package app.loader

import android.content.Context

/**
 * The context and registry a [LoaderFactory] is made from (ProviderLambda kind 8).
 */
class LoaderHolder(val context: Context, val registry: Any?)

/**
 * A factory bound to a context and a registry.
 */
class LoaderFactory(val context: Context, val registry: Any?)
