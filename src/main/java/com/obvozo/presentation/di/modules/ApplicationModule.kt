/*
 * Binds the domain executor interfaces to their implementations, JobExecutor for background work
 * and UIThread for posting results, with one instance each per application component.
 */
package com.obvozo.presentation.di.modules

import com.obvozo.data.executor.JobExecutor
import com.obvozo.domain.executor.PostExecutionThread
import com.obvozo.domain.executor.ThreadExecutor
import com.obvozo.presentation.UIThread
import com.obvozo.presentation.di.PerApp

import dagger.Binds
import dagger.Module

@Module
interface ApplicationModule {

    @PerApp
    @Binds
    fun provideThreadExecutor(jobExecutor: JobExecutor): ThreadExecutor

    @PerApp
    @Binds
    fun providePostExecutionThread(uiThread: UIThread): PostExecutionThread

}
