package com.coloros.bootreg.common.ext

/**
 * Description: Result holder for [Boolean] extension functions.
 *
 * Tags:[BooleanExt]
 **/
sealed class BooleanExt<out T>(val boolean: Boolean)
