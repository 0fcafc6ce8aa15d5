/*
 * Contract driven by login logic: success, enabling the button, and separate email and password
 * errors.
 */
package com.obvozo.presentatio.view.login

import com.obvozo.presentation.ui.base.BaseView

interface LoginView : BaseView {
    fun onLoginSuccess()
    fun setLoginButtonActive(state: Boolean)
    fun setErrorEmail()
    fun setErrorPassword()
}
