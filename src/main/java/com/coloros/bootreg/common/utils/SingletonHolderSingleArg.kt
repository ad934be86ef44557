package com.coloros.bootreg.common.utils

/**
 * An expression of "singleton" with a single-arg constructor.
 *
 * Try to simplify the initialization of a singleton instance.
 *
 * Usage:
 *
 * ```
 * class Example private constructor(arg: Arg) {
 *
 *     companion object : SingletonHolderSingleArg<Example, Arg>(::Example)
 *
 * }
 * ```
 */
open class SingletonHolderSingleArg<out T: Any, in A>(private val creator: (A) -> T) {
    @Volatile private var backing: T? = null
    /**
     * Only the first successful call uses arg. Later calls get the same instance and their arg is
     * ignored.
     */
    fun getInstance(arg: A): T = backing ?: synchronized(this) {
        // The second check under the lock stops two racing threads from both creating an instance.
        backing ?: creator(arg).apply { backing = this }
    }
}
