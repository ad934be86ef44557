/*
 * Runs background tasks on one shared thread pool, built on first use. With 8 processors, for
 * example, it keeps 9 core threads and can grow to 17, and extra threads end after 30 idle
 * seconds.
 */
package com.coloros.bootreg.common.utils

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskThreadPoolUtils {

    private const val TAG = "TaskThreadPoolUtils"
    private const val SURPLUS_THREAD_LIFE = 30L
    //Capacity of the task queue
    private const val WORK_QUEUE_COUNT = 64

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val INIT_THREAD_COUNT = CPU_COUNT + 1
    private val MAX_THREAD_COUNT = CPU_COUNT * 2 + 1

    /**
     * Threads beyond the core count are added only once the 64-slot queue is full. Past that
     * limit, the default policy rejects new tasks with an exception.
     */
    private val sThreadPoolExecutor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(INIT_THREAD_COUNT, MAX_THREAD_COUNT, SURPLUS_THREAD_LIFE,
                TimeUnit.SECONDS, ArrayBlockingQueue<Runnable>(WORK_QUEUE_COUNT),
                DefaultThreadFactory()
        )
    }

    /**
     * Executes the task on the shared thread pool
     */
    @JvmStatic
    fun execute(runnable: Runnable?) {
        sThreadPoolExecutor.execute(runnable)
    }
}
