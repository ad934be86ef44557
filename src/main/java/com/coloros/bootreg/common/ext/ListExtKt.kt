@file:JvmName("ListExtKt")

package com.coloros.bootreg.common.ext

import androidx.lifecycle.s_2

/**
 * With size 3, indexes -1 and 3 are out of bounds and 0 to 2 are in.
 */
fun <T> List<T>.isIndexOutOfListBound(index: Int) =
    (index < 0) || (index >= size)

fun <T> List<T>?.isInValidIndex(
    index: Int
): Boolean {

    // A null list has no valid index.
    return if (this == null) {
        true
    } else {
        isIndexOutOfListBound(index)
    }
}

/**
 * Exact negation of isIndexOutOfListBound.
 */
fun <T> List<T>.isIndexInRange(index: Int) = (index in (0 until size))


/**
 * 主动失效LiveData的数据
 */
fun <T> s_2<T>.notifyObserver() {
    l(e())
}
