/*
 * Supplies the Scheduler on which UseCase.execute delivers results to its observer.
 */
package com.obvozo.domain.executor

import io.reactivex.Scheduler

interface PostExecutionThread {
    val scheduler: Scheduler
}
