@file:JvmName("KClasses")

package u3

/**
 * Helper method which casts to the correct type after checking the class is correct.
 */
fun <T : Any> c_2<T>.cast(value: Any?): T {
    return if (d(value)) {
        // The generic type is erased, so this cast performs no runtime check of its own.
        value as T
    } else {
        throw ClassCastException("Value cannot be cast to ${a()}")
    }
}
