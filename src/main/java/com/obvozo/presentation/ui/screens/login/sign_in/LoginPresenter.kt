/*
 * Drives sign-in and password reset for a LoginView by handing each request to an injected
 * FlowBehavior along with the current view. A login request carries a callback that shows progress
 * and fetches the user's devices. The result of that fetch, or its failure, is what finally
 * reports success to the view. The view reference may be null, so every call into it is null-safe.
 */
package com.obvozo.presentation.ui.screens.login.sign_in

import android.util.Log
import com.obvozo.domain.interactor.ForgotPasswordUseCase
import com.obvozo.domain.interactor.LoginUseCase
import com.obvozo.domain.interactor.device.GetDevicesFromServer
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.model.query.LoginQuery
import com.obvozo.presentatio.behavior.FlowBehavior
import com.obvozo.presentatio.view.login.LoginView
import com.obvozo.presentation.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class LoginPresenter @Inject constructor() : BasePresenter<LoginView>() {

    @Inject
    lateinit var loginBehavior: FlowBehavior<LoginQuery, Any, LoginUseCase>

    @Inject
    lateinit var forgotPasswordBehavior: FlowBehavior<String, Any, ForgotPasswordUseCase>

    @Inject
    lateinit var getDevicesFromServer: GetDevicesFromServer

    private val compositeDisposable = CompositeDisposable()

    private fun showProgress() {
        view?.showLoading()
    }

    private fun hideProgress() {
        view?.hideLoading()
    }

    private fun showError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    private fun onLoginSuccess() {
        hideProgress()
        view?.onLoginSuccess()
    }

    fun login(email: String, password: String) {
        // The lambda calls the private getDevicesFromServer method, since a member function wins
        // over invoking the injected property of the same name.
        loginBehavior.run(LoginQuery(email, password), view, { getDevicesFromServer() })
    }

    private fun getDevicesFromServer() {
        showProgress()

        // The observer ends the flow: onNext hides progress and reports success, and onComplete
        // hides progress again.
        getDevicesFromServer.execute(Unit, GetDevicesObserver())
    }

    fun forgotPassword(email: String) {
        // Passes an empty callback, so nothing follows the reset request here.
        forgotPasswordBehavior.run(email, view, {})
    }

    /**
     * Disposes both behaviors and the device fetch so their work stops with the presenter.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        loginBehavior.dispose()
        forgotPasswordBehavior.dispose()
        getDevicesFromServer.dispose()
    }

    private inner class GetDevicesObserver : DisposableObserver<List<DeviceFullModel>>() {
        override fun onComplete() {
            hideProgress()
        }

        override fun onNext(t: List<DeviceFullModel>) {
            onLoginSuccess()
        }

        // A failed device fetch still completes the login
        override fun onError(e: Throwable) {
            Log.e(LoginPresenter::class.simpleName, "error: $e")
            onLoginSuccess()
        }
    }
}
