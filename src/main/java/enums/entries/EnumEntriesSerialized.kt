/*
 * Serializes an enum entries list by storing only its enum class, then rebuilds the list from that
 * class's constants when read.
 */
package enums.entries

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumType: Class<E> = entries::class.java.componentType!! as Class<E>
    private fun readResolve(): Any = enumEntries(enumType.enumConstants)

    private companion object {
        @JvmStatic
        private val serialVersionUID = 0L
    }
}
