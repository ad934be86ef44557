/*
 * Suspends the calling coroutine for 500 ms without blocking its thread.
 */
package com.coloros.bootreg.common.utils

import kotlinx.coroutines.delay

internal suspend fun startWhatsNewDelay() {
    delay(500L)
}
