/*
 * Turns a boolean into a chainable branch: yes, no and invoke run the block only in the matching
 * case and wrap its result in WithData. Otherwise they return the shared Otherwise.INSTANCE, which
 * otherwise replaces with its fallback block's value.
 */
@file:JvmName("BooleanExtKt")

package com.coloros.bootreg.common.ext

fun <T> yes(condition: Boolean, block: () -> T): BooleanExt<T> {
    return if (condition) WithData(block.invoke()) else Otherwise.INSTANCE as BooleanExt<T>
}


fun <T> no(condition: Boolean, block: () -> T): BooleanExt<T> {
    return if (condition) Otherwise.INSTANCE as BooleanExt<T> else WithData(block.invoke())
}

@Suppress("MagicNumber")
fun <T> invoke(condition: Boolean, block: () -> T): BooleanExt<T> {
    return when (condition) {
        true -> WithData(block.invoke())
        false -> Otherwise.INSTANCE as BooleanExt<T>
    }
}

@JvmName("otherwise")
fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Otherwise -> block.invoke()
        else -> (this as WithData<T>).data
    }
}
