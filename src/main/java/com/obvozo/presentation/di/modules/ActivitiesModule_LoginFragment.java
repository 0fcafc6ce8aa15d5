/*
 * Registers an injector for LoginFragment. The @Binds @IntoMap method puts this subcomponent's
 * builder into the support-Fragment factory map under the LoginFragment class key, which the
 * dispatching fragment injector reads when that fragment requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_LoginFragment.LoginFragmentSubcomponent.class)
public abstract class ActivitiesModule_LoginFragment {
  private ActivitiesModule_LoginFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(LoginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
  }
}
