/*
 * Asks the injected use case whether a user is logged in and passes each emitted Boolean to the
 * SplashView; onDestroy disposes the use case.
 */
package com.obvozo.presentatio.presenter.splash

import com.obvozo.domain.interactor.CheckUserLoginStatusUserCase
import com.obvozo.presentatio.view.splash.SplashView
import com.obvozo.presentation.ui.base.BasePresenter
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class SplashPresenter @Inject constructor() : BasePresenter<SplashView>() {

    @Inject
    lateinit var checkUserLoginStatusUseCase: CheckUserLoginStatusUserCase

    fun isUserLoggedIn() {
        checkUserLoginStatusUseCase.execute(Any(), CheckUserLoginStatusObserver())
    }

    override fun onDestroy() {
        checkUserLoginStatusUseCase.dispose()
    }

    inner class CheckUserLoginStatusObserver : DisposableObserver<Boolean>() {

        /**
         * Completion needs no handling because, unlike FlowBehavior, this presenter shows no
         * loading indicator.
         */
        override fun onComplete() {

        }

        override fun onNext(isLoggedIn: Boolean) {
            view?.onGetUserLoginStatusSuccess(isLoggedIn)
        }

        /**
         * An error with a null message shows nothing; the elvis yields Unit when let is skipped or
         * the view is null, matching onError's return type.
         */
        override fun onError(e: Throwable) = e.message?.let {
            view?.showError(it)
        } ?: Unit
    }
}
