/*
 * Supplies the Android main-thread scheduler as the PostExecutionThread, scoped with PerApp, so
 * observers get results on the UI thread.
 */
package com.obvozo.presentation

import com.obvozo.domain.executor.PostExecutionThread
import com.obvozo.presentation.di.PerApp
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

@PerApp
class UIThread @Inject constructor() : PostExecutionThread {
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
