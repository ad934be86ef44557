package enums.entries

import java.io.Serializable
import kotlin.collections.AbstractList

/** Returns a new [EnumEntries] backed by [entries]. */
fun <E : Enum<E>> enumEntries(entries: Array<out E>): EnumEntries<E> = EnumEntriesList(entries)

/**
 * Read-only list backed by the array of enum constants.
 * It is serialized through [EnumEntriesSerialized], which keeps only the enum class.
 */
private class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    // Serializes only the enum class. Deserializing rebuilds the entries from that class's
    // constants.
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size
    // The explicit check reports the index and size in the exception message.
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // an enum constant sits at the index of its ordinal
    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    // Looks up by ordinal in constant time. Gives -1 when the array does not hold this exact
    // constant at that ordinal.
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    // Each constant sits only at its ordinal index, so its last index equals its first.
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
