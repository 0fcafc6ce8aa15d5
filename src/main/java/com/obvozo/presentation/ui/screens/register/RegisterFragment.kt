/*
 * Drives a sign-up screen. Four text fields are watched as they change, each change is turned into
 * a validity flag, and the latest flags together enable or disable the toolbar register button.
 * Tapping that button reads the current field texts and hands them to the injected presenter. The
 * presenter answers through the view methods to show or hide loading, show errors, or signal
 * success. initViews sets the presenter's view first, so those callbacks reach this fragment.
 */
package com.obvozo.presentation.ui.screens.register

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvozo.R
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentatio.presenter.register.RegisterPresenter
import com.obvozo.presentatio.view.register.RegisterView
import com.obvozo.presentation.ui.widgets.ProgressLayout
import io.reactivex.Observable
import io.reactivex.functions.Function4
import javax.inject.Inject

class RegisterFragment : BaseFragment(), RegisterView {

    @Inject
    lateinit var presenter: RegisterPresenter

    private var createMenuItem: MenuItem? = null

    /**
     * Each stream emits one true or false per text change. RxTextView also emits the current text
     * on subscription, so every stream has a value at once and combineLatest can fire immediately.
     */
    private lateinit var firstNameObservable: Observable<Boolean>
    private lateinit var lastNameObservable: Observable<Boolean>
    private lateinit var emailObservable: Observable<Boolean>
    private lateinit var passwordObservable: Observable<Boolean>

    private var listener: RegisterListener? = null

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host receives success callbacks only if it implements RegisterListener; otherwise
        // listener stays null and onRegisterSuccess does nothing.
        if (context is RegisterListener) {
            listener = context
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_register
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.register_menu, menu)

        // The create item is kept in a field and starts out disabled.
        createMenuItem = menu?.findItem(R.id.create)
        createMenuItem?.isEnabled = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViews() {
        presenter.view = this
        firstNameObservable =
            RxTextView.textChanges(requireView().findViewById(R.id.fragmentRegisterFirstNameEditText)).flatMap {
                Observable.just(it.isNotEmpty())
            }
        lastNameObservable =
            RxTextView.textChanges(requireView().findViewById(R.id.fragmentRegisterLastNameEditText)).flatMap {
                Observable.just(it.isNotEmpty())
            }
        emailObservable =
            RxTextView.textChanges(requireView().findViewById(R.id.fragmentRegisterEmailEditText)).flatMap {
                Observable.just(validateEmail(it.toString()))
            }
        passwordObservable =
            RxTextView.textChanges(requireView().findViewById(R.id.fragmentRegisterPasswordEditText)).flatMap {
                // A password is valid at six characters or more: "abc123" passes, "abc12" does
                // not.
                Observable.just(it.length >= 6)
            }

        // The create action is enabled only while every field is valid
        val combined =
            Observable.combineLatest(
                firstNameObservable,
                lastNameObservable,
                emailObservable,
                passwordObservable,
                Function4 { isFirstNameValid: Boolean,
                            isLastNameValid: Boolean,
                            isEmailValid: Boolean,
                            isPasswordValid: Boolean ->
                    requireView().findViewById<TextView>(R.id.toolbarRegisterButton).isEnabled =
                        isFirstNameValid && isLastNameValid && isEmailValid && isPasswordValid
                })
        // Subscribing is what starts all four text streams. For example, with both names filled, a
        // valid email and a five-character password, the button stays disabled until a sixth
        // character is typed.
        combined.subscribe()
    }

    override fun initListeners() {
        // Texts are read straight from the fields at click time, not from the validity streams, so
        // the presenter gets exactly what is on screen.
        requireView().findViewById<TextView>(R.id.toolbarRegisterButton).setOnClickListener {
            val firstName =
                requireView().findViewById<EditText>(R.id.fragmentRegisterFirstNameEditText).text.toString()
            val lastName =
                requireView().findViewById<EditText>(R.id.fragmentRegisterLastNameEditText).text.toString()
            val email = requireView().findViewById<EditText>(R.id.fragmentRegisterEmailEditText).text.toString()
            val password =
                requireView().findViewById<EditText>(R.id.fragmentRegisterPasswordEditText).text.toString()
            presenter.register(
                firstName,
                lastName,
                email,
                password
            )
        }

        // Back finishes the whole host activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.toolbarBackButton).setOnClickListener {
            activity?.finish()
        }
    }

    private fun validateEmail(email: String): Boolean {
        var isValid = false
        if (email.isNotEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                isValid = true
            }
        }
        return isValid
    }

    override fun onRegisterSuccess() {
        listener?.onRegisterSuccess()
    }

    override fun showLoading() {
        requireView().findViewById<ProgressLayout>(R.id.fragmentRegisterProgressLayout).showLoading()
        // Showing loading also closes the keyboard each time.
        closeKeyboard()
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressLayout>(R.id.fragmentRegisterProgressLayout).hideLoading()
    }

    override fun showError(errorMessage: String) {
        // Only this exact error text is replaced with a duplicate-email message; any other text is
        // shown unchanged.
        if  (errorMessage == "Key already exists"){
            showSnackMessage("Email already exists")
        } else {
            showSnackMessage(errorMessage)
        }
    }

    override fun context(): Context? {
        // Returns null once the fragment has no activity.
        return activity?.baseContext
    }

    /**
     * The host activity implements this to learn that registration succeeded.
     */
    interface RegisterListener {
        fun onRegisterSuccess()
    }

}
