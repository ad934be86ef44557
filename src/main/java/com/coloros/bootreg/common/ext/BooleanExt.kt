package com.coloros.bootreg.common.ext

/**
 * Description: Result holder for [Boolean] extension functions.
 *
 * Tags:[BooleanExt]
 **/
abstract class BooleanExt<out T>(val boolean: Boolean, @Suppress("UNUSED_PARAMETER") marker: Any?)
