/*
 * Registers a user by building a CreateUserQuery from the four form fields and running it through
 * the injected FlowBehavior with this presenter's view. The behavior handles loading and errors,
 * and the view gets onRegisterSuccess for each emitted User.
 */
package com.obvozo.presentatio.presenter.register

import com.obvozo.domain.interactor.RegisterUseCase
import com.obvozo.domain.model.User
import com.obvozo.domain.model.query.CreateUserQuery
import com.obvozo.presentatio.behavior.FlowBehavior
import com.obvozo.presentatio.view.register.RegisterView
import com.obvozo.presentation.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RegisterPresenter @Inject constructor() : BasePresenter<RegisterView>() {
    @Inject
    lateinit var registerBehavior: FlowBehavior<CreateUserQuery, User, RegisterUseCase>
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        registerBehavior.dispose()
    }

    fun register(firstName: String, lastName: String, email: String, password: String) {
        // The emitted User is ignored; view is read inside the lambda each time a value arrives,
        // not when register is called.
        registerBehavior.run(CreateUserQuery(firstName, lastName, email, password), view) {
            view?.onRegisterSuccess()
        }
    }
}
