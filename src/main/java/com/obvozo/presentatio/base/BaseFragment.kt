/*
 * Gives Dagger-injected fragments a shared skeleton: the layout from getLayoutResource is inflated
 * in onCreateView, and onViewCreated then runs the open init hooks once the view exists. Helpers
 * show toasts and snackbars and hide the keyboard through the host activity, so they depend on the
 * fragment being attached.
 */
package com.obvozo.presentatio.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment

abstract class BaseFragment : DaggerFragment() {

    abstract fun getLayoutResource(): Int

    @SuppressLint("CheckResult")
    override fun onAttach(activity: Activity?) {
        AndroidSupportInjection.inject(this)
        super.onAttach(activity)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutResource(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are set before listeners, the reverse of BaseActivity's order.
        initViews()
        initAdapters()
        initListeners()
        initContent()
    }

    /**
     * The fragment's view; only between onCreateView and onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    protected open fun initViews() {}

    protected open fun initAdapters() {}

    protected open fun initListeners() {}

    protected open fun initContent() {}

    protected fun showToastMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showSnackMessage(message: String) {
        // Before onCreateView or after onDestroyView the view is null and no snackbar is shown.
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }

    protected fun closeKeyboard() {

        val inputManager: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of the activity's focused view, which may sit outside this fragment's
        // layout.
        inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
