/*
 * Executor that UseCase.execute wraps with Schedulers.from to run the built work.
 */
package com.obvozo.domain.executor

import java.util.concurrent.Executor

interface ThreadExecutor : Executor
