/*
 * Contract each screen offers its presenter: loading state, error messages and an optional
 * context.
 */
package com.obvozo.presentation.ui.base

import android.content.Context

interface BaseView {

    fun showLoading()

    fun hideLoading()

    fun showError(errorMessage: String)

    fun context(): Context?
}
