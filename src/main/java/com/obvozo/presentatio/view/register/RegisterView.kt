/*
 * Registration screen contract; RegisterPresenter calls onRegisterSuccess when the behavior emits
 * the created User.
 */
package com.obvozo.presentatio.view.register

import com.obvozo.presentation.ui.base.BaseView

interface RegisterView : BaseView {
    fun onRegisterSuccess()
}
