/*
 * Declares a generated Dagger Android subcomponent for each listed activity and fragment, so each
 * screen can be injected through the dagger.android injectors. Each subcomponent is scoped
 * @PerActivity, so a fragment gets its own scope instance rather than sharing its host activity's.
 * Each subcomponent is a child of ApplicationComponent and can use its @PerApp bindings. A screen
 * that has no entry here cannot be injected: the injection call throws at runtime because no
 * factory exists for its class.
 */
package com.obvozo.presentation.di.modules

import com.obvozo.presentation.di.PerActivity
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity
import com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity
import com.obvozo.presentation.ui.screens.login.sign_in.LoginFragment
import com.obvozo.presentation.ui.screens.main.MainActivity
import com.obvozo.presentation.ui.screens.main.MainFragment
import com.obvozo.presentation.ui.screens.register.RegisterActivity
import com.obvozo.presentation.ui.screens.register.RegisterFragment
import com.obvozo.presentation.ui.screens.splash.SplashActivity
import com.obvozo.presentation.ui.screens.units.add.AddUnitsActivity
import com.obvozo.presentation.ui.screens.units.add.AddUnitsFragment
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsActivity
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsFragment
import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment
import com.obvozo.presentation.ui.screens.units.outdoor.OutdoorAirQualityFragment
import com.obvozo.presentation.ui.screens.units.setup.HomeSetupActivity
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiActivity
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * AndroidSupportInjectionModule supplies the injector maps for support-library fragments, which
 * the fragment entries below depend on.
 */
@Module(includes = [(AndroidSupportInjectionModule::class)])
interface ActivitiesModule {

    /**
     * The scope annotation here is applied to the generated subcomponent, not to the screen
     * instance.
     */
    @PerActivity
    @ContributesAndroidInjector
    fun splashActivity(): SplashActivity

    @PerActivity
    @ContributesAndroidInjector
    fun authRouterActivity(): AuthRouterActivity

    @PerActivity
    @ContributesAndroidInjector
    fun loginFragment(): LoginFragment

    @PerActivity
    @ContributesAndroidInjector
    fun loginActivity(): LoginActivity

    @PerActivity
    @ContributesAndroidInjector
    fun registerFragment(): RegisterFragment

    @PerActivity
    @ContributesAndroidInjector
    fun registerActivity(): RegisterActivity

    @PerActivity
    @ContributesAndroidInjector
    fun mainFragment(): MainFragment

    @PerActivity
    @ContributesAndroidInjector
    fun mainActivity(): MainActivity

    @PerActivity
    @ContributesAndroidInjector
    fun indoorAirQualityFragment(): IndoorAirQualityFragment

    @PerActivity
    @ContributesAndroidInjector
    fun outdoorAirQualityFragment(): OutdoorAirQualityFragment

    @PerActivity
    @ContributesAndroidInjector
    fun unitDetailsActivity(): UnitDetailsActivity

    @PerActivity
    @ContributesAndroidInjector
    fun setupWifiActivity(): SetupWifiActivity

    @PerActivity
    @ContributesAndroidInjector
    fun unitDetailsFragment(): UnitDetailsFragment

    @PerActivity
    @ContributesAndroidInjector
    fun addUnitsActivity(): AddUnitsActivity

    @PerActivity
    @ContributesAndroidInjector
    fun addUnitsFragment(): AddUnitsFragment

    @PerActivity
    @ContributesAndroidInjector
    fun homeSetupActivity(): HomeSetupActivity

    /**
     * Dagger ignores the method name; only the return type, SetupWifiFragment, selects the screen.
     */
    @PerActivity
    @ContributesAndroidInjector
    fun connectWifiFragment(): SetupWifiFragment

}
