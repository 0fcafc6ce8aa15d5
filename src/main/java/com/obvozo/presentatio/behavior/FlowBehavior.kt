/*
 * Wraps an injected use case so a presenter can run it with one call: run stores the view and
 * consumer, shows loading, then executes the use case with an inner observer. That observer passes
 * each emitted value to the consumer, hides loading on completion or error, and shows errors on
 * the view. dispose releases the use case and drops both references.
 */
package com.obvozo.presentatio.behavior

import android.util.Log
import com.raltanor.cashflow.presentation.behavior.IBehavior
import com.obvozo.domain.interactor.UseCase
import com.obvozo.exception.DefaultErrorBundle
import com.obvozo.exception.ErrorBundle
import com.obvozo.presentation.ui.base.BaseView
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class FlowBehavior<TInput, TOutput, TUseCase : UseCase<TInput, TOutput>> @Inject constructor() : IBehavior {

    /**
     * Both references are replaced on every run, so callbacks from an earlier execution that is
     * still running reach the latest view and consumer.
     */
    private var baseView: BaseView? = null
    private var dataConsumer: ((TOutput) -> Unit)? = null

    @Inject
    lateinit var useCase: TUseCase

    override fun dispose() {
        useCase.dispose()
        baseView = null
        dataConsumer = null
    }

    fun run(input: TInput, view: BaseView? = null, consumer: ((TOutput) -> Unit)? = null) {
        baseView = view
        dataConsumer = consumer

        showViewLoading()
        getData(input)
    }

    internal fun showViewLoading() {
        baseView?.showLoading()
    }

    internal fun hideViewLoading() {
        baseView?.hideLoading()
    }

    private fun showDataInView(data: TOutput) {
        dataConsumer?.invoke(data)
    }

    internal fun showErrorMessage(errorBundle: ErrorBundle) {
        baseView?.showError(errorBundle.errorMessage)
    }

    private fun getData(input: TInput) {
        useCase.execute(input, DataObserver())
    }


    private inner class DataObserver : DisposableObserver<TOutput>() {
        override fun onComplete() {
            this@FlowBehavior.hideViewLoading()
        }

        override fun onError(e: Throwable) {
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than failing.
            Log.e(useCase.javaClass.simpleName, "" + e.message)
            this@FlowBehavior.hideViewLoading()
            showErrorMessage(DefaultErrorBundle(e))
        }

        override fun onNext(data: TOutput) {
            showDataInView(data)
        }
    }

}
