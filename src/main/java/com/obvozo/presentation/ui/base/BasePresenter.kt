/*
 * Presenter base holding a nullable view and requiring an onDestroy cleanup.
 */
package com.obvozo.presentation.ui.base

abstract class BasePresenter<View> {

    var view: View? = null

    abstract fun onDestroy()
}
