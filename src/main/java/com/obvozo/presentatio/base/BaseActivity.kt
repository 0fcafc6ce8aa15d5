/*
 * Gives Dagger-injected activities a shared skeleton: onCreate sets the layout from
 * getLayoutResource and then runs the open init hooks in a fixed order, so subclasses override
 * only the steps they need. It also offers fragment transaction helpers, keyboard hiding and toast
 * or snackbar messages. The toolbar home item closes the activity.
 */
package com.obvozo.presentatio.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.obvozo.presentation.navigator.Navigator

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Set during super.onCreate by DaggerAppCompatActivity, so it is usable in every init hook but
     * not before onCreate.
     */
    @Inject
    lateinit var navigator: Navigator

    abstract fun getLayoutResource(): Int

    protected open fun initViews() {}

    protected open fun initAdapters() {}

    protected open fun initListeners() {}

    protected open fun initContent() {}

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())

        // Listeners are wired before adapters here, the reverse of the order in BaseFragment.
        initViews()
        initListeners()
        initAdapters()
        initContent()
    }

    /**
     * Replace without a back stack entry, so Back does not bring the previous fragment back;
     * commit is applied asynchronously.
     */
    fun BaseActivity.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag)
            .commit()
    }

    /**
     * Adds on top of whatever the container holds and records an unnamed back stack entry, so Back
     * removes only this fragment.
     */
    fun BaseActivity.addFragment(containerViewId: Int, fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Runs func on a fresh transaction and commits whichever transaction func returns.
     */
    private fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

    @RequiresApi(android.os.Build.VERSION_CODES.CUPCAKE)
    protected fun closeKeyboard() {
        val inputManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    protected fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showSnackMessage(message: String) {
        // Anchored to android.R.id.content, the root that setContentView filled, so it works for
        // any subclass layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes this activity rather than navigating to a parent, and
            // returning true consumes the event.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
