/*
 * One process-wide slot; null means no handler is set.
 */
package network

/**
 * The handler that a Code 102 response (an expired login) runs; MainActivity sets it.
 */
object NetworkHolder {
    @JvmStatic
    var handler: (() -> Unit)? = null
}
