package com.coloros.bootreg.common.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread factory of the shared task pool: named, non-daemon threads of normal priority, so the
 * pool threads can be told apart in logs and traces.
 */
class DefaultThreadFactory : ThreadFactory {

    companion object {
        private val POOL_NUMBER = AtomicInteger(1)
    }

    private val threadNumber = AtomicInteger(1)
    private val namePrefix = "bootreg-pool-${POOL_NUMBER.getAndIncrement()}-thread-"

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, namePrefix + threadNumber.getAndIncrement())
        if (thread.isDaemon) {
            thread.isDaemon = false
        }
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }
        return thread
    }
}
