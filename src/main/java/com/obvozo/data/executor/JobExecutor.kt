/*
 * Runs submitted Runnables on a shared ThreadPoolExecutor: execute hands each task to the pool,
 * which holds it in an unbounded FIFO queue until a named worker thread is free.
 */
package com.obvozo.data.executor

import com.obvozo.domain.executor.ThreadExecutor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class JobExecutor @Inject constructor() : ThreadExecutor {
    private val threadPoolExecutor: ThreadPoolExecutor
    private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    private val threadFactory: ThreadFactory = JobThreadFactory()

    private class JobThreadFactory : ThreadFactory {
        // Goes up by one for each created thread, so names run android_0, android_1, android_2 and
        // so on.
        private var counter = 0

        override fun newThread(runnable: Runnable):
                Thread {
            return Thread(runnable, THREAD_NAME + counter++)
        }

        companion object {
            private const val THREAD_NAME = "android_"
        }
    }

    override fun execute(runnable: Runnable) {
        threadPoolExecutor.execute(runnable)
    }

    companion object {
        private const val INITIAL_POOL_SIZE: Int = 3
        private const val MAX_POOL_SIZE: Int = 5
        /**
         * Seconds a thread above the core size may sit idle before it is let go.
         */
        private const val KEEP_ALIVE_TIME: Int = 10
        private val KEEP_ALIVE_TIME_UNIT: TimeUnit = TimeUnit.SECONDS
    }

    /**
     * Runs after the property initializers above, so workQueue and threadFactory already exist
     * when the pool is built.
     */
    init {
        threadPoolExecutor = ThreadPoolExecutor(INITIAL_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME.toLong(),
                KEEP_ALIVE_TIME_UNIT,
                workQueue,
                threadFactory)
    }
}
