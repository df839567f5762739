package types

import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi's type tokens for the generated adapters.
 */
object TypeUtils {
    /** The type of a list of the given class. */
    @JvmStatic
    fun listType(type: Class<*>): Type = Types.newParameterizedType(List::class.java, type)
}
