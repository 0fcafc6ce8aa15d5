/*
 * Sign-in form that enables its buttons live from the typed email and password, and forwards
 * clicks to the injected LoginPresenter. Text changes from both fields are mapped to validity
 * flags and combined, so each keystroke re-evaluates which buttons are active. The presenter calls
 * back into the LoginView methods here to show progress, field errors and snackbar messages. A
 * successful login is handed to the host activity through LoginListener.
 */
package com.obvozo.presentation.ui.screens.login.sign_in

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvozo.R
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentatio.view.login.LoginView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.fragment_login.*
import javax.inject.Inject

class LoginFragment : BaseFragment(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    private var listener: LoginListener? = null

    private lateinit var emailObservable: Observable<Boolean>
    private lateinit var passwordObservable: Observable<Boolean>

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The listener is set only when the host activity implements LoginListener; otherwise a
        // successful login goes nowhere.
        if (context is LoginListener) listener = context
    }

    override fun getLayoutResource(): Int = R.layout.fragment_login

    override fun initViews() {
        // Attaching the view here lets the presenter's later callbacks reach this fragment.
        presenter.view = this

        emailObservable = RxTextView.textChanges(fragmentLoginEmailEditText)
            .flatMap {
                Observable.just(validateEmail(it.toString()))
            }
        passwordObservable = RxTextView.textChanges(fragmentLoginPasswordEditText)
            .flatMap {
                // A password counts as valid at six or more characters, so "12345" keeps sign-in
                // disabled.
                Observable.just(it.length >= 6)
            }
        // combineLatest waits until both fields have emitted; for example, a valid email with a
        // five-character password enables Forgot password but not Sign in.
        Observable.combineLatest(
            emailObservable, passwordObservable,
            BiFunction<Boolean, Boolean, Unit> { emailState, passwordState ->
                fragmentLoginForgotPassword.isEnabled = emailState
                fragmentLoginSignIn.isEnabled = emailState && passwordState
            }).subscribe()
    }

    private fun validateEmail(email: String): Boolean {
        // Empty text is rejected before the Android email pattern is applied.
        if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true
        }
        return false
    }

    override fun initListeners() {
        fragmentLoginSignIn.setOnClickListener {
            presenter.login(
                fragmentLoginEmailEditText.text.toString(),
                fragmentLoginPasswordEditText.text.toString()
            )
        }

        fragmentLoginForgotPassword.setOnClickListener {
            presenter.forgotPassword(fragmentLoginEmailEditText.text.toString())
        }

        toolbarBackButton.setOnClickListener { activity?.finish() }
    }

    override fun onLoginSuccess() {
        listener?.onLoginSuccess()
    }

    override fun setErrorEmail() {
        fragmentLoginEmailEditText.error = getString(R.string.email_error_title)
    }

    override fun setErrorPassword() {
        fragmentLoginPasswordEditText.error = getString(R.string.password_error_title)
    }

    override fun setLoginButtonActive(state: Boolean) {
        fragmentLoginSignIn.isEnabled = state
    }

    override fun showLoading() {
        fragmentLoginProgressLayout.showLoading()
        // Also hides the soft keyboard whenever loading starts.
        closeKeyboard()
    }

    override fun hideLoading() {
        fragmentLoginProgressLayout.hideLoading()
    }

    override fun showError(errorMessage: String) {
        showSnackMessage(errorMessage)
    }

    override fun context(): Context? {
        // Returns null once the fragment is detached from its activity.
        return activity?.baseContext
    }

    interface LoginListener {
        fun onLoginSuccess()
    }
}
