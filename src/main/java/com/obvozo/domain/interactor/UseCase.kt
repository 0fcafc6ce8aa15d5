package com.obvozo.domain.interactor

import com.obvozo.domain.executor.PostExecutionThread
import com.obvozo.domain.executor.ThreadExecutor

import dagger.internal.Preconditions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Abstract class for a UseCase that returns an instance of a [ Observable].
 */
abstract class UseCase<TInput, TOutput> {
    /**
     * These are field-injected, so execute throws UninitializedPropertyAccessException if the
     * instance has not been injected first.
     */
    @Inject
    lateinit var threadExecutor: ThreadExecutor
    @Inject
    lateinit var postExecutionThread: PostExecutionThread

    /**
     * One container per instance. Once dispose() has run, CompositeDisposable disposes anything
     * added later at once, so a later execute is cancelled immediately.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Builds an [Observable] which will be used when executing the current [UseCase].
     */
    internal abstract fun buildObservable(params: TInput): Observable<TOutput>

    /**
     * Executes the current use case.
     */
    fun execute(params: TInput, observer: DisposableObserver<TOutput>) {
        Preconditions.checkNotNull(observer)
        // subscribeOn runs the subscription and upstream work on threadExecutor, and observeOn
        // moves observer callbacks onto the post-execution scheduler.
        val observable: Observable<TOutput> = buildObservable(params)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.scheduler)

        // subscribeWith returns the same observer, which is tracked so that dispose() cancels it.
        addDisposable(observable.subscribeWith(observer))
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Adds a disposable to the current [CompositeDisposable].
     */
    private fun addDisposable(disposable: Disposable) {
        Preconditions.checkNotNull(disposable)
        Preconditions.checkNotNull(disposables)
        disposables.add(disposable)
    }
}
