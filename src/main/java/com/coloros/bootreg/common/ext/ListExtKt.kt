/*
 * List index checks that treat a null list as invalid, and a way to resend a LiveData's current
 * value.
 */
@file:JvmName("ListExtKt")

package com.coloros.bootreg.common.ext

import androidx.lifecycle.MutableLiveData

fun <T> isIndexOutOfListBound(list: List<T>, index: Int) =
    (index < 0) || (index >= list.size)

fun <T> List<T>?.isInValidIndex(
    index: Int
): Boolean {

    return if (this == null) {
        true
    } else {
        isIndexOutOfListBound(this, index)
    }
}

fun <T> List<T>.isIndexInRange(index: Int) = (index in (0 until size))


/**
 * 主动失效LiveData的数据
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    // Assigning the same value dispatches it to observers again; setValue must run on the main
    // thread.
    value = value
}
