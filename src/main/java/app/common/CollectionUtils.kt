/*
 * A static wrapper that returns a list's first element, or null when the list is empty.
 */
package app.common

object CollectionUtils {
    /** kotlin.collections.firstOrNull */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
