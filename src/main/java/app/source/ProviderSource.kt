/*
 * Declares one method that returns a value on demand, possibly null.
 */
package app.source

/**
 * Something that produces a value on demand (ProviderLambda kind 9).
 */
interface ProviderSource {
    fun produce(): Any?
}
