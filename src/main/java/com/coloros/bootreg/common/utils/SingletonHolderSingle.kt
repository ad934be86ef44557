package com.coloros.bootreg.common.utils

/**
 * An expression of "singleton" with a no-arg creator.
 */
open class SingletonHolderSingle<out T: Any>(private val creator: () -> T) {
    @Volatile private var backing: T? = null
    val instance: T
        get() = backing ?: synchronized(this) {
            backing ?: creator().apply { backing = this }
        }
}
