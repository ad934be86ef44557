@file:JvmName("KClasses")

package u3

import kotlin.reflect.KClass

/**
 * Helper method which casts to the correct type after checking the class is correct.
 */
fun <T : Any> KClass<T>.cast(value: Any?): T {
    return if (isInstance(value)) {
        // The generic type is erased, so this cast performs no runtime check of its own.
        value as T
    } else {
        throw ClassCastException("Value cannot be cast to ${qualifiedName}")
    }
}
