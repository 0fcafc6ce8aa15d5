/*
 * Implements ApplicationComponent with Dagger and dagger.android. The nested Builder takes the
 * application Context, creates default modules and calls the private constructor, whose initialize
 * step wires the providers before any injection can run. MilaApplication receives five
 * DispatchingAndroidInjectors, and only the activity one has entries: nine activity classes, each
 * mapped to a Builder/Impl pair that checks the seeded instance and sets the activity's fields.
 * Activities and fragments in turn get a support-fragment injector keyed by eight fragment
 * classes, built the same way. Navigator, thread executor, UI thread, database and device control
 * service sit behind DoubleCheck providers and are shared across the component, while
 * repositories, mappers, the HTTP client and the API service are rebuilt on every lookup.
 */
package com.obvozo.presentation.di.components;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.db.DeviceDao;
import com.obvozo.data.db.DeviceParamsDao;
import com.obvozo.data.executor.JobExecutor_Factory;
import com.obvozo.data.mapper.DeviceDbMapper;
import com.obvozo.data.mapper.DeviceDbMapper_Factory;
import com.obvozo.data.mapper.DeviceParamsDbMapper;
import com.obvozo.data.mapper.DeviceParamsDbMapper_Factory;
import com.obvozo.data.mapper.DeviceRestMapper;
import com.obvozo.data.mapper.DeviceRestMapper_Factory;
import com.obvozo.data.mapper.RegisterUserMapper;
import com.obvozo.data.model.IAppLifecycleListener;
import com.obvozo.data.repository.AuthRepository;
import com.obvozo.data.repository.devices.DeviceAQIServiceImpl;
import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.data.repository.devices.DeviceControlServiceImpl_Factory;
import com.obvozo.data.repository.devices.DeviceRepository;
import com.obvozo.data.repository.devices.DeviceRepository_Factory;
import com.obvozo.data.rest.MilaApi;
import com.obvozo.di.modules.FakeModule;
import com.obvozo.di.modules.FakeModule_ProvideFakeNetworkInterceptorFactory;
import com.obvozo.di.modules.RxJavaModule;
import com.obvozo.di.modules.RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory;
import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.CheckUserLoginStatusUserCase;
import com.obvozo.domain.interactor.CheckUserLoginStatusUserCase_Factory;
import com.obvozo.domain.interactor.ForgotPasswordUseCase;
import com.obvozo.domain.interactor.ForgotPasswordUseCase_Factory;
import com.obvozo.domain.interactor.LoginUseCase;
import com.obvozo.domain.interactor.LoginUseCase_Factory;
import com.obvozo.domain.interactor.RegisterUseCase;
import com.obvozo.domain.interactor.RegisterUseCase_Factory;
import com.obvozo.domain.interactor.SignOutUseCase;
import com.obvozo.domain.interactor.SignOutUseCase_Factory;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.interactor.device.AddDeviceToDbUseCase;
import com.obvozo.domain.interactor.device.AddDeviceToDbUseCase_Factory;
import com.obvozo.domain.interactor.device.DeleteDeviceUseCase;
import com.obvozo.domain.interactor.device.DeleteDeviceUseCase_Factory;
import com.obvozo.domain.interactor.device.GetAllDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.GetAllDevicesFromDbUseCase_Factory;
import com.obvozo.domain.interactor.device.GetDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.GetDevicesFromDbUseCase_Factory;
import com.obvozo.domain.interactor.device.GetDevicesFromServer;
import com.obvozo.domain.interactor.device.GetDevicesFromServer_Factory;
import com.obvozo.domain.interactor.device.SaveDeviceParamsToDb_Factory;
import com.obvozo.domain.interactor.device.SetDeviceNumberUseCase;
import com.obvozo.domain.interactor.device.SetDeviceNumberUseCase_Factory;
import com.obvozo.domain.interactor.device.UpdateDeviceIpUseCase;
import com.obvozo.domain.interactor.device.UpdateDeviceIpUseCase_Factory;
import com.obvozo.domain.interactor.device.UpdateUnitTypeUseCase;
import com.obvozo.domain.interactor.device.UpdateUnitTypeUseCase_Factory;
import com.obvozo.domain.model.User;
import com.obvozo.domain.model.query.CreateUserQuery;
import com.obvozo.domain.model.query.LoginQuery;
import com.obvozo.presentatio.base.BaseActivity;
import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentatio.behavior.FlowBehavior;
import com.obvozo.presentatio.behavior.FlowBehavior_Factory;
import com.obvozo.presentatio.behavior.FlowBehavior_MembersInjector;
import com.obvozo.presentatio.presenter.register.RegisterPresenter;
import com.obvozo.presentatio.presenter.register.RegisterPresenter_Factory;
import com.obvozo.presentatio.presenter.register.RegisterPresenter_MembersInjector;
import com.obvozo.presentatio.presenter.splash.SplashPresenter;
import com.obvozo.presentatio.presenter.splash.SplashPresenter_Factory;
import com.obvozo.presentatio.presenter.splash.SplashPresenter_MembersInjector;
import com.obvozo.presentation.MilaApplication;
import com.obvozo.presentation.UIThread;
import com.obvozo.presentation.UIThread_Factory;
import com.obvozo.presentation.di.modules.ActivitiesModule_AddUnitsActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_AddUnitsFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_AuthRouterActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_ConnectWifiFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_HomeSetupActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_IndoorAirQualityFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_LoginActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_LoginFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_MainActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_MainFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_OutdoorAirQualityFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_RegisterActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_RegisterFragment;
import com.obvozo.presentation.di.modules.ActivitiesModule_SetupWifiActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_SplashActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_UnitDetailsActivity;
import com.obvozo.presentation.di.modules.ActivitiesModule_UnitDetailsFragment;
import com.obvozo.presentation.di.modules.DatabaseModule;
import com.obvozo.presentation.di.modules.DatabaseModule_ProvidesAppDatabaseFactory;
import com.obvozo.presentation.di.modules.DatabaseModule_ProvidesDeviceDaoFactory;
import com.obvozo.presentation.di.modules.DatabaseModule_ProvidesDeviceParamsDaoFactory;
import com.obvozo.presentation.di.modules.NetworkModule;
import com.obvozo.presentation.di.modules.NetworkModule_ProvideApiServiceFactory;
import com.obvozo.presentation.di.modules.NetworkModule_ProvideGsonFactory;
import com.obvozo.presentation.di.modules.NetworkModule_ProvideHeaderInterceptorFactory;
import com.obvozo.presentation.di.modules.NetworkModule_ProvideHttpClientFactory;
import com.obvozo.presentation.di.modules.NetworkModule_ProvideOkHttpLoggingInterceptorFactory;
import com.obvozo.presentation.navigator.Navigator;
import com.obvozo.presentation.navigator.Navigator_Factory;
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginFragment;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginFragment_MembersInjector;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginPresenter;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginPresenter_Factory;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginPresenter_MembersInjector;
import com.obvozo.presentation.ui.screens.main.MainActivity;
import com.obvozo.presentation.ui.screens.main.MainFragment;
import com.obvozo.presentation.ui.screens.main.MainFragment_MembersInjector;
import com.obvozo.presentation.ui.screens.main.MainPresenter;
import com.obvozo.presentation.ui.screens.main.MainPresenter_Factory;
import com.obvozo.presentation.ui.screens.main.MainPresenter_MembersInjector;
import com.obvozo.presentation.ui.screens.register.RegisterActivity;
import com.obvozo.presentation.ui.screens.register.RegisterFragment;
import com.obvozo.presentation.ui.screens.register.RegisterFragment_MembersInjector;
import com.obvozo.presentation.ui.screens.splash.SplashActivity;
import com.obvozo.presentation.ui.screens.splash.SplashActivity_MembersInjector;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsActivity;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsFragment;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsFragment_MembersInjector;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsPresenter;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsPresenter_Factory;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsPresenter_MembersInjector;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsActivity;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsFragment;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsFragment_MembersInjector;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsPresenter;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsPresenter_Factory;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsPresenter_MembersInjector;
import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment;
import com.obvozo.presentation.ui.screens.units.outdoor.OutdoorAirQualityFragment;
import com.obvozo.presentation.ui.screens.units.setup.HomeSetupActivity;
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiActivity;
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiFragment;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The unchecked warning covers the raw (Provider) casts used below. Java generics are invariant,
 * so a Provider of a concrete subcomponent Builder is not a Provider<AndroidInjector.Factory<?
 * extends Activity>>, and a Provider<JobExecutor> is not a Provider<ThreadExecutor>, unless the
 * cast is made. Each cast pairs a provider with a slot whose type the provided object does satisfy
 * at runtime.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * The four module fields are copied from the Builder in initialize. The getOkHttpClient,
     * getMilaApi, getDeviceDao and applicationLifecycleListeners helpers pass them to static proxy
     * methods on every call, so they must be set before any inject runs. The private constructor
     * guarantees this by calling initialize first.
     */
    private RxJavaModule rxJavaModule;

    private NetworkModule networkModule;

    private FakeModule fakeModule;

    private DatabaseModule databaseModule;

    /**
     * Wraps the Context given to the Builder so it can be handed to the database factory as a
     * Provider. Every get() returns that same Context object.
     */
    private Provider<Context> applicationContextProvider;

    /**
     * Memoized through DoubleCheck. The first get() asks DatabaseModule for the AppDatabase, and
     * every later get(), whether from getDeviceDao, getDeviceParamsDao or the DAO factories,
     * returns that same instance. All repositories in the component therefore share one database.
     */
    private Provider<AppDatabase> providesAppDatabaseProvider;

    /**
     * Unscoped factory: each get() calls the module's Gson method again. It feeds
     * provideApiServiceProvider and deviceControlServiceImplProvider, while the plain getMilaApi
     * helper calls the module method directly instead of going through this field.
     */
    private NetworkModule_ProvideGsonFactory provideGsonProvider;

    private DatabaseModule_ProvidesDeviceDaoFactory providesDeviceDaoProvider;

    private DatabaseModule_ProvidesDeviceParamsDaoFactory providesDeviceParamsDaoProvider;

    private NetworkModule_ProvideHeaderInterceptorFactory provideHeaderInterceptorProvider;

    /**
     * The three set providers below each wrap exactly one interceptor factory. They are passed as
     * three separate arguments to the HTTP client factory, so which set lands in which parameter
     * position decides how the module treats each interceptor.
     */
    private Provider<Set<Interceptor>> namedSetOfInterceptorProvider;

    private FakeModule_ProvideFakeNetworkInterceptorFactory provideFakeNetworkInterceptorProvider;

    private Provider<Set<Interceptor>> namedSetOfInterceptorProvider2;

    private NetworkModule_ProvideOkHttpLoggingInterceptorFactory provideOkHttpLoggingInterceptorProvider;

    private Provider<Set<Interceptor>> namedSetOfInterceptorProvider3;

    private NetworkModule_ProvideHttpClientFactory provideHttpClientProvider;

    private NetworkModule_ProvideApiServiceFactory provideApiServiceProvider;

    /**
     * Provider-based counterpart of getDeviceRepository, used only to build the save-params step
     * that the device control service depends on.
     */
    private DeviceRepository_Factory deviceRepositoryProvider;

    private SaveDeviceParamsToDb_Factory saveDeviceParamsToDbProvider;

    /**
     * One executor per component. It is injected into every use case built here and into the
     * save-params step, so all of them run their work through the same object.
     */
    private Provider<ThreadExecutor> provideThreadExecutorProvider;

    /**
     * One UIThread per component, shared as the post-execution thread of every use case and the
     * save-params step.
     */
    private Provider<UIThread> uIThreadProvider;

    private DeviceControlServiceImpl_Factory deviceControlServiceImplProvider;

    /**
     * Memoized device control service. The AddUnits, Main and UnitDetails presenters all receive
     * this same instance, so state kept inside it survives across those screens for the life of
     * the component.
     */
    private Provider<DeviceControlService> provideDeviceControlServiceProvider;

    /**
     * Activity subcomponent builder providers. Each get() returns a new builder, so one builder
     * object is never seeded with two activities. They become the values of the activity map built
     * in getMapOfClassOfAndProviderOfFactoryOf.
     */
    private Provider<ActivitiesModule_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent.Builder> authRouterActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_LoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent.Builder> registerActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent.Builder> setupWifiActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent.Builder> homeSetupActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent.Builder> addUnitsActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_MainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

    private Provider<ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent.Builder> unitDetailsActivitySubcomponentBuilderProvider;

    /**
     * Fragment subcomponent builder providers, used as values of the support-fragment map. Like
     * the activity ones, each get() creates a new builder.
     */
    private Provider<ActivitiesModule_LoginFragment.LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent.Builder> registerFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent.Builder> setupWifiFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent.Builder> addUnitsFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_MainFragment.MainFragmentSubcomponent.Builder> mainFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent.Builder> unitDetailsFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_IndoorAirQualityFragment.IndoorAirQualityFragmentSubcomponent.Builder> indoorAirQualityFragmentSubcomponentBuilderProvider;

    private Provider<ActivitiesModule_OutdoorAirQualityFragment.OutdoorAirQualityFragmentSubcomponent.Builder> outdoorAirQualityFragmentSubcomponentBuilderProvider;

    /**
     * Memoized Navigator: every activity injected through this component, by either the
     * BaseActivity path or a subcomponent, receives the same object.
     */
    private Provider<Navigator> navigatorProvider;

    /**
     * Private, so the only way in is Builder.build, which has already checked that a Context was
     * supplied and filled in any missing module.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers; they must set applicationContext before build or build throws.
     */
    public static ApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new map on each call, sized for exactly its nine puts. DispatchingAndroidInjector
     * looks up the concrete class of the activity it is asked to inject, so a class absent from
     * these keys, including a subclass of a listed one, finds no factory. Adding a screen means
     * adding its put here and growing the size hint.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder
                .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
                        newMapBuilder(9)
                .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
                .put(
                        AuthRouterActivity.class,
                        (Provider) authRouterActivitySubcomponentBuilderProvider)
                .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
                .put(
                        RegisterActivity.class,
                        (Provider) registerActivitySubcomponentBuilderProvider)
                .put(
                        SetupWifiActivity.class,
                        (Provider) setupWifiActivitySubcomponentBuilderProvider)
                .put(
                        HomeSetupActivity.class,
                        (Provider) homeSetupActivitySubcomponentBuilderProvider)
                .put(
                        AddUnitsActivity.class,
                        (Provider) addUnitsActivitySubcomponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                .put(
                        UnitDetailsActivity.class,
                        (Provider) unitDetailsActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * Wraps the nine-entry activity map. A new injector and map are created on each call; this is
     * the only non-empty injector handed to MilaApplication.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The map is empty, so asking this injector to inject any BroadcastReceiver finds no factory;
     * DispatchingAndroidInjector.inject then throws IllegalArgumentException.
     */
    private DispatchingAndroidInjector<BroadcastReceiver>
    getDispatchingAndroidInjectorOfBroadcastReceiver() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Collections.<Class<? extends BroadcastReceiver>,
                        Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
    }

    /**
     * Injector for framework android.app.Fragment, not the support fragments. Its map is empty, so
     * any framework fragment routed through it fails the lookup. It is given both to
     * MilaApplication and to every activity's framework fragment slot.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Collections.<Class<? extends Fragment>,
                        Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    /**
     * Empty map: Services have no bindings here, so injecting one through this injector fails the
     * lookup.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Collections.<Class<? extends Service>,
                        Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
    }

    /**
     * Empty map, same as the other unused kinds: a ContentProvider routed through this injector
     * finds no factory.
     */
    private DispatchingAndroidInjector<ContentProvider>
    getDispatchingAndroidInjectorOfContentProvider() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                Collections.<Class<? extends ContentProvider>,
                        Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
    }

    /**
     * Support-fragment map with exactly eight entries, matching the size hint. Keys are
     * android.support.v4.app.Fragment subclasses, which is the type DaggerAppCompatActivity and
     * DaggerFragment dispatch on. SetupWifiFragment is keyed here but its builder type comes from
     * ActivitiesModule_ConnectWifiFragment.
     */
    private Map<
                    Class<? extends android.support.v4.app.Fragment>,
                    Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
            getMapOfClassOfAndProviderOfFactoryOf2() {
        return MapBuilder
                .<Class<? extends android.support.v4.app.Fragment>,
                        Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                        newMapBuilder(8)
                .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider)
                .put(RegisterFragment.class, (Provider) registerFragmentSubcomponentBuilderProvider)
                .put(
                        SetupWifiFragment.class,
                        (Provider) setupWifiFragmentSubcomponentBuilderProvider)
                .put(AddUnitsFragment.class, (Provider) addUnitsFragmentSubcomponentBuilderProvider)
                .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
                .put(
                        UnitDetailsFragment.class,
                        (Provider) unitDetailsFragmentSubcomponentBuilderProvider)
                .put(
                        IndoorAirQualityFragment.class,
                        (Provider) indoorAirQualityFragmentSubcomponentBuilderProvider)
                .put(
                        OutdoorAirQualityFragment.class,
                        (Provider) outdoorAirQualityFragmentSubcomponentBuilderProvider)
                .build();
    }

    /**
     * Handed to every activity as its support-fragment injector and to every fragment as its
     * child-fragment injector. Nested fragments therefore resolve against the same eight classes
     * as top-level ones; a new instance is made per call.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
    getDispatchingAndroidInjectorOfFragment2() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf2());
    }

    /**
     * Returns an immutable one-element set holding the header interceptor, calling the module
     * method anew on each call. It fills the first interceptor parameter of the client.
     */
    private Set<Interceptor> getNamedSetOfInterceptor() {
        return Collections.<Interceptor>singleton(
                NetworkModule_ProvideHeaderInterceptorFactory.proxyProvideHeaderInterceptor(
                        networkModule));
    }

    /**
     * The fake-network interceptor from FakeModule goes in its own set and fills the second
     * parameter of the HTTP client method; swapping the order here would change which role the
     * module assigns to it.
     */
    private Set<Interceptor> getNamedSetOfInterceptor2() {
        return Collections.<Interceptor>singleton(
                FakeModule_ProvideFakeNetworkInterceptorFactory.proxyProvideFakeNetworkInterceptor(
                        fakeModule));
    }

    /**
     * Logging interceptor set, the third parameter; like the other two, it is rebuilt on every
     * call.
     */
    private Set<Interceptor> getNamedSetOfInterceptor3() {
        return Collections.<Interceptor>singleton(
                NetworkModule_ProvideOkHttpLoggingInterceptorFactory
                        .proxyProvideOkHttpLoggingInterceptor(networkModule));
    }

    /**
     * Assembles a client from the module plus the three interceptor sets in fixed order: header,
     * fake, logging. Nothing is cached, so every call yields a new OkHttpClient with new
     * interceptor sets.
     */
    private OkHttpClient getOkHttpClient() {
        return NetworkModule_ProvideHttpClientFactory.proxyProvideHttpClient(
                networkModule,
                getNamedSetOfInterceptor(),
                getNamedSetOfInterceptor2(),
                getNamedSetOfInterceptor3());
    }

    /**
     * Builds a new API service from a new client and new Gson on each call. Example: injecting
     * MainFragment reaches this five times (two device repositories in use cases, the AQI service,
     * the auth repository and the sign-out device repository), so five clients are created for
     * that one fragment.
     */
    private MilaApi getMilaApi() {
        return NetworkModule_ProvideApiServiceFactory.proxyProvideApiService(
                networkModule, getOkHttpClient(), NetworkModule_ProvideGsonFactory.proxyProvideGson(networkModule));
    }

    /**
     * Takes the DAO from the shared, memoized database. The first call anywhere opens the
     * database; later calls, including from other repositories, reuse it.
     */
    private DeviceDao getDeviceDao() {
        return DatabaseModule_ProvidesDeviceDaoFactory.proxyProvidesDeviceDao(
                databaseModule, providesAppDatabaseProvider.get());
    }

    /**
     * Same pattern as getDeviceDao for the params DAO; both DAOs come from the one AppDatabase
     * instance.
     */
    private DeviceParamsDao getDeviceParamsDao() {
        return DatabaseModule_ProvidesDeviceParamsDaoFactory.proxyProvidesDeviceParamsDao(
                databaseModule, providesAppDatabaseProvider.get());
    }

    /**
     * Creates a new repository with new mappers and a new API service on every call. MainFragment
     * and UnitDetailsFragment subcomponents use this method; the Login and AddUnits subcomponents
     * declare their own method with the same name and body, which hides this one inside them.
     */
    private DeviceRepository getDeviceRepository() {
        return new DeviceRepository(
                getDeviceDao(),
                getDeviceParamsDao(),
                new DeviceDbMapper(),
                new DeviceParamsDbMapper(),
                new DeviceRestMapper(),
                getMilaApi());
    }

    /**
     * Order matters only among the later assignments: a factory can receive a provider only after
     * that field is set. So the database comes before the DAO factories, the three interceptor
     * sets before the client, client and Gson before the API service, the repository before the
     * save step, and the save step before the device control service. The anonymous builder
     * providers can come first because they do nothing until get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The anonymous provider captures the component, and the builder it creates is an inner
        // class, so the resulting subcomponent can call the component's getters and read its
        // singletons.
        this.splashActivitySubcomponentBuilderProvider =
                new Provider<ActivitiesModule_SplashActivity.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_SplashActivity.SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        // Same shape as the Splash provider: each get() yields a new AuthRouter builder for the
        // activity map.
        this.authRouterActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_AuthRouterActivity
                            .AuthRouterActivitySubcomponent
                            .Builder
                    get() {
                        return new AuthRouterActivitySubcomponentBuilder();
                    }
                };
        // Provider for the LoginActivity key in the activity map; each get() makes a new builder.
        this.loginActivitySubcomponentBuilderProvider =
                new Provider<ActivitiesModule_LoginActivity.LoginActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_LoginActivity.LoginActivitySubcomponent.Builder get() {
                        return new LoginActivitySubcomponentBuilder();
                    }
                };
        // Provider for the RegisterActivity key; a new builder on each get().
        this.registerActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent.Builder
                    get() {
                        return new RegisterActivitySubcomponentBuilder();
                    }
                };
        // Provider for the SetupWifiActivity key in the activity map.
        this.setupWifiActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent.Builder
                    get() {
                        return new SetupWifiActivitySubcomponentBuilder();
                    }
                };
        // Provider for the HomeSetupActivity key in the activity map.
        this.homeSetupActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent.Builder
                    get() {
                        return new HomeSetupActivitySubcomponentBuilder();
                    }
                };
        // Provider for the AddUnitsActivity key in the activity map.
        this.addUnitsActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent.Builder
                    get() {
                        return new AddUnitsActivitySubcomponentBuilder();
                    }
                };
        // Provider for the MainActivity key in the activity map.
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<ActivitiesModule_MainActivity.MainActivitySubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_MainActivity.MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentBuilder();
                    }
                };
        // Provider for the UnitDetailsActivity key, the last of the nine activity entries.
        this.unitDetailsActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent
                                .Builder>() {
                    @Override
                    public ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent.Builder
                    get() {
                        return new UnitDetailsActivitySubcomponentBuilder();
                    }
                };
        // Stored amid the provider wiring, but only applicationLifecycleListeners reads it, so its
        // position among these assignments has no effect.
        this.rxJavaModule = builder.rxJavaModule;
        // From here on, the providers back the eight keys of the support-fragment map; each get()
        // returns a new builder.
        this.loginFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_LoginFragment.LoginFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_LoginFragment.LoginFragmentSubcomponent.Builder get() {
                        return new LoginFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the RegisterFragment key in the support-fragment map.
        this.registerFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent.Builder
                    get() {
                        return new RegisterFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the SetupWifiFragment key; its builder type belongs to
        // ActivitiesModule_ConnectWifiFragment.
        this.setupWifiFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent.Builder
                    get() {
                        return new SetupWifiFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the AddUnitsFragment key in the support-fragment map.
        this.addUnitsFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent.Builder
                    get() {
                        return new AddUnitsFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the MainFragment key in the support-fragment map.
        this.mainFragmentSubcomponentBuilderProvider =
                new Provider<ActivitiesModule_MainFragment.MainFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_MainFragment.MainFragmentSubcomponent.Builder get() {
                        return new MainFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the UnitDetailsFragment key in the support-fragment map.
        this.unitDetailsFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent
                            .Builder
                    get() {
                        return new UnitDetailsFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the IndoorAirQualityFragment key in the support-fragment map.
        this.indoorAirQualityFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_IndoorAirQualityFragment
                                .IndoorAirQualityFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_IndoorAirQualityFragment
                            .IndoorAirQualityFragmentSubcomponent
                            .Builder
                    get() {
                        return new IndoorAirQualityFragmentSubcomponentBuilder();
                    }
                };
        // Provider for the OutdoorAirQualityFragment key, the last of the eight fragment entries.
        this.outdoorAirQualityFragmentSubcomponentBuilderProvider =
                new Provider<
                        ActivitiesModule_OutdoorAirQualityFragment
                                .OutdoorAirQualityFragmentSubcomponent.Builder>() {
                    @Override
                    public ActivitiesModule_OutdoorAirQualityFragment
                            .OutdoorAirQualityFragmentSubcomponent
                            .Builder
                    get() {
                        return new OutdoorAirQualityFragmentSubcomponentBuilder();
                    }
                };
        // DoubleCheck makes the Navigator a per-component singleton: the factory runs once, on the
        // first get().
        this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
        // The network and fake modules must be assigned before getOkHttpClient or getMilaApi run,
        // which first happens during an inject call after construction.
        this.networkModule = builder.networkModule;
        this.fakeModule = builder.fakeModule;
        // The raw cast lets a factory of JobExecutor fill a Provider<ThreadExecutor> slot;
        // DoubleCheck ensures one executor object for the component.
        this.provideThreadExecutorProvider = DoubleCheck.provider((Provider) JobExecutor_Factory.create());
        // One UIThread per component; the cast below in the save-params wiring lets it serve as a
        // post-execution thread provider.
        this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
        this.databaseModule = builder.databaseModule;
        // The Builder already refused a missing context, so this factory wraps a non-null Context
        // and returns it from every get().
        this.applicationContextProvider = InstanceFactory.create(builder.applicationContext);
        // DoubleCheck uses double-checked locking, so even concurrent first calls invoke the
        // database method at most once and every caller sees the same AppDatabase.
        this.providesAppDatabaseProvider =
                DoubleCheck.provider(
                        DatabaseModule_ProvidesAppDatabaseFactory.create(
                                builder.databaseModule, applicationContextProvider));
        // Unscoped: each get() makes a new Gson through the module. It is shared by reference into
        // the API service factory and the device control service factory.
        this.provideGsonProvider = NetworkModule_ProvideGsonFactory.create(builder.networkModule);
        // Both DAO factories take the memoized database provider, so any DAO they produce belongs
        // to the same database.
        this.providesDeviceDaoProvider =
                DatabaseModule_ProvidesDeviceDaoFactory.create(
                        builder.databaseModule, providesAppDatabaseProvider);
        this.providesDeviceParamsDaoProvider =
                DatabaseModule_ProvidesDeviceParamsDaoFactory.create(
                        builder.databaseModule, providesAppDatabaseProvider);
        // Header interceptor factory, re-invoked on every get().
        this.provideHeaderInterceptorProvider =
                NetworkModule_ProvideHeaderInterceptorFactory.create(builder.networkModule);
        // SetFactory.builder(1, 0) declares one single-element provider and no collection
        // providers, so get() returns a set containing just the header interceptor.
        this.namedSetOfInterceptorProvider =
                SetFactory.<Interceptor>builder(1, 0)
                        .addProvider(provideHeaderInterceptorProvider)
                        .build();
        // Fake interceptor from FakeModule, wrapped in its own one-element set next.
        this.provideFakeNetworkInterceptorProvider =
                FakeModule_ProvideFakeNetworkInterceptorFactory.create(builder.fakeModule);
        // Second one-element set; it must stay the second argument of the client factory,
        // mirroring getNamedSetOfInterceptor2.
        this.namedSetOfInterceptorProvider2 =
                SetFactory.<Interceptor>builder(1, 0)
                        .addProvider(provideFakeNetworkInterceptorProvider)
                        .build();
        // Logging interceptor factory for the third set.
        this.provideOkHttpLoggingInterceptorProvider =
                NetworkModule_ProvideOkHttpLoggingInterceptorFactory.create(builder.networkModule);
        // Third one-element set, passed last to the client factory like getNamedSetOfInterceptor3.
        this.namedSetOfInterceptorProvider3 =
                SetFactory.<Interceptor>builder(1, 0)
                        .addProvider(provideOkHttpLoggingInterceptorProvider)
                        .build();
        // Provider form of getOkHttpClient, with the same three sets in the same order; unscoped,
        // so each get() builds a new client.
        this.provideHttpClientProvider =
                NetworkModule_ProvideHttpClientFactory.create(
                        builder.networkModule,
                        namedSetOfInterceptorProvider,
                        namedSetOfInterceptorProvider2,
                        namedSetOfInterceptorProvider3);
        // Provider form of getMilaApi, combining the client and Gson providers; unscoped as well.
        this.provideApiServiceProvider =
                NetworkModule_ProvideApiServiceFactory.create(
                        builder.networkModule, provideHttpClientProvider, provideGsonProvider);
        // Provider form of getDeviceRepository. The mapper factories create new mappers on each
        // get(), and the repository gets the memoized database's DAOs.
        this.deviceRepositoryProvider =
                DeviceRepository_Factory.create(
                        providesDeviceDaoProvider,
                        providesDeviceParamsDaoProvider,
                        DeviceDbMapper_Factory.create(),
                        DeviceParamsDbMapper_Factory.create(),
                        DeviceRestMapper_Factory.create(),
                        provideApiServiceProvider);
        // Uses the same memoized executor and UI thread as the use cases. The raw casts let the
        // concrete repository and UIThread providers fill slots typed by the factory's declared
        // parameter types.
        this.saveDeviceParamsToDbProvider =
                SaveDeviceParamsToDb_Factory.create(
                        (Provider) deviceRepositoryProvider,
                        provideThreadExecutorProvider,
                        (Provider) uIThreadProvider);
        // Gson, the save-params step and the API service provider all feed the device control
        // service implementation.
        this.deviceControlServiceImplProvider =
                DeviceControlServiceImpl_Factory.create(
                        provideGsonProvider, saveDeviceParamsToDbProvider, provideApiServiceProvider);
        // Wrapping in DoubleCheck means the whole chain above is entered at most once, on the
        // first request for the service, and all three presenters that use it share that one
        // instance.
        this.provideDeviceControlServiceProvider =
                DoubleCheck.provider((Provider) deviceControlServiceImplProvider);
    }

    /**
     * Called by the application to receive its dispatching injectors; see injectMilaApplication.
     */
    @Override
    public void inject(MilaApplication milaApplication) {
        injectMilaApplication(milaApplication);
    }

    /**
     * No caching: each call asks RxJavaModule for the listener again and wraps it in a new
     * immutable one-element set.
     */
    @Override
    public Set<IAppLifecycleListener> applicationLifecycleListeners() {
        return Collections.<IAppLifecycleListener>singleton(
                RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory
                        .proxyProvideDbFlowAppLifecycleListener(rxJavaModule));
    }

    /**
     * Direct path for a BaseActivity that is not resolved through the activity map. It sets only
     * the two fragment injectors and the Navigator, with no subclass-specific fields.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
        injectBaseActivity(baseActivity);
    }

    /**
     * Assigns the five dispatching injectors the application needs; only the activity one resolves
     * anything, and the other four reject every instance.
     */
    private MilaApplication injectMilaApplication(MilaApplication instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(
                instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
                instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(
                instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(
                instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(
                instance, getDispatchingAndroidInjectorOfContentProvider());
        // Marks the application as injected so DaggerApplication does not inject it again. It runs
        // last, so the flag is set only once all five injectors are in place.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        return instance;
    }

    /**
     * Same base-activity fields that each activity subcomponent sets, so an activity injected
     * either way ends up with the same Navigator.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, getDispatchingAndroidInjectorOfFragment2());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, getDispatchingAndroidInjectorOfFragment());
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * dagger.android's AndroidInjector.Builder turns create(instance) into seedInstance followed
     * by build(). Because the map's provider returns a new builder per get(), each builder is
     * seeded once and built once.
     */
    private final class SplashActivitySubcomponentBuilder
            extends ActivitiesModule_SplashActivity.SplashActivitySubcomponent.Builder {
        private SplashActivity seedInstance;

        @Override
        public ActivitiesModule_SplashActivity.SplashActivitySubcomponent build() {
            // Example: calling build() without seedInstance throws IllegalStateException whose
            // message is SplashActivity's canonical name followed by " must be set".
            if (seedInstance == null) {
                throw new IllegalStateException(
                        SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplashActivity instance) {
            // checkNotNull throws NullPointerException on a null argument. The guard in build
            // therefore only ever catches a missing seedInstance call, never a stored null.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * The constructor reads nothing from the builder. Every binding comes from the enclosing
     * component through inner-class access, so the seeded activity only gates build(); the object
     * that gets fields is the one passed to inject.
     */
    private final class SplashActivitySubcomponentImpl
            implements ActivitiesModule_SplashActivity.SplashActivitySubcomponent {
        private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

        /**
         * Each call makes a new AuthRepository with a new API service and mapper; a Splash
         * injection makes one.
         */
        private AuthRepository getAuthRepository() {
            return new AuthRepository(getMilaApi(), new RegisterUserMapper());
        }

        /**
         * The use case is built with its repository, then its executor and post-execution thread
         * are set as fields; both steps must run before it is used.
         */
        private CheckUserLoginStatusUserCase getCheckUserLoginStatusUserCase() {
            return injectCheckUserLoginStatusUserCase(
                    CheckUserLoginStatusUserCase_Factory.newCheckUserLoginStatusUserCase(
                            getAuthRepository()));
        }

        /**
         * The presenter has a no-argument factory, so all its dependencies arrive by field
         * injection right after construction.
         */
        private SplashPresenter getSplashPresenter() {
            return injectSplashPresenter(SplashPresenter_Factory.newSplashPresenter());
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * Both values are the component-wide singletons, so the Splash use case shares its
         * executor and UI thread with every other use case.
         */
        private CheckUserLoginStatusUserCase injectCheckUserLoginStatusUserCase(
                CheckUserLoginStatusUserCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Pulls a new use case into the presenter; nothing here is reused between two Splash
         * activities except the shared singletons.
         */
        private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
            SplashPresenter_MembersInjector.injectCheckUserLoginStatusUseCase(
                    instance, getCheckUserLoginStatusUserCase());
            return instance;
        }

        /**
         * Fields are set from superclass to subclass: DaggerAppCompatActivity's two injectors,
         * then BaseActivity's Navigator, then SplashActivity's presenter.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            // A new chain per injection: presenter, use case, AuthRepository, API service and HTTP
            // client are all created for this activity.
            SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
            return instance;
        }
    }

    /**
     * Builder for the AuthRouterActivity key; same seed-then-build contract as the Splash builder.
     */
    private final class AuthRouterActivitySubcomponentBuilder
            extends ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent.Builder {
        private AuthRouterActivity seedInstance;

        @Override
        public ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent build() {
            // Throws IllegalStateException naming AuthRouterActivity when build runs before
            // seedInstance.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        AuthRouterActivity.class.getCanonicalName() + " must be set");
            }
            return new AuthRouterActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AuthRouterActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * AuthRouterActivity gets only the base fields; it has no presenter binding here.
     */
    private final class AuthRouterActivitySubcomponentImpl
            implements ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent {
        private AuthRouterActivitySubcomponentImpl(AuthRouterActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(AuthRouterActivity activity) {
            injectAuthRouterActivity(activity);
        }

        /**
         * Fragment injectors first, then the shared Navigator, the same order used for every
         * activity.
         */
        private AuthRouterActivity injectAuthRouterActivity(AuthRouterActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the LoginActivity key. The login presenter is bound in the LoginFragment
     * subcomponent, not here.
     */
    private final class LoginActivitySubcomponentBuilder
            extends ActivitiesModule_LoginActivity.LoginActivitySubcomponent.Builder {
        private LoginActivity seedInstance;

        @Override
        public ActivitiesModule_LoginActivity.LoginActivitySubcomponent build() {
            // Rejects a build with no seeded LoginActivity by throwing IllegalStateException.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Only base-activity fields; the LoginFragment this activity hosts is injected through the
     * support-fragment injector set here.
     */
    private final class LoginActivitySubcomponentImpl
            implements ActivitiesModule_LoginActivity.LoginActivitySubcomponent {
        private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Sets the support-fragment injector, which LoginFragment's injection relies on, plus the
         * framework injector and Navigator.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the RegisterActivity key; RegisterFragment's presenter wiring lives in its own
     * subcomponent.
     */
    private final class RegisterActivitySubcomponentBuilder
            extends ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent.Builder {
        private RegisterActivity seedInstance;

        @Override
        public ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming RegisterActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        RegisterActivity.class.getCanonicalName() + " must be set");
            }
            return new RegisterActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RegisterActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Sets base fields only, so the activity's fragments resolve through the support-fragment map.
     */
    private final class RegisterActivitySubcomponentImpl
            implements ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent {
        private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RegisterActivity activity) {
            injectRegisterActivity(activity);
        }

        /**
         * Same three base fields in the same order as every other activity.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the SetupWifiActivity key.
     */
    private final class SetupWifiActivitySubcomponentBuilder
            extends ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent.Builder {
        private SetupWifiActivity seedInstance;

        @Override
        public ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming SetupWifiActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        SetupWifiActivity.class.getCanonicalName() + " must be set");
            }
            return new SetupWifiActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SetupWifiActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * No screen-specific bindings: SetupWifiActivity receives only the fragment injectors and
     * Navigator.
     */
    private final class SetupWifiActivitySubcomponentImpl
            implements ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent {
        private SetupWifiActivitySubcomponentImpl(
                SetupWifiActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(SetupWifiActivity activity) {
            injectSetupWifiActivity(activity);
        }

        /**
         * The support-fragment injector set here is what lets SetupWifiFragment be injected when
         * it attaches.
         */
        private SetupWifiActivity injectSetupWifiActivity(SetupWifiActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the HomeSetupActivity key.
     */
    private final class HomeSetupActivitySubcomponentBuilder
            extends ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent.Builder {
        private HomeSetupActivity seedInstance;

        @Override
        public ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming HomeSetupActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        HomeSetupActivity.class.getCanonicalName() + " must be set");
            }
            return new HomeSetupActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeSetupActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Base fields only; no fragment bound for this activity's own package appears in the
     * support-fragment map.
     */
    private final class HomeSetupActivitySubcomponentImpl
            implements ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent {
        private HomeSetupActivitySubcomponentImpl(
                HomeSetupActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(HomeSetupActivity activity) {
            injectHomeSetupActivity(activity);
        }

        /**
         * Same three base fields, same order.
         */
        private HomeSetupActivity injectHomeSetupActivity(HomeSetupActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the AddUnitsActivity key; the add-units presenter is built in the
     * AddUnitsFragment subcomponent.
     */
    private final class AddUnitsActivitySubcomponentBuilder
            extends ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent.Builder {
        private AddUnitsActivity seedInstance;

        @Override
        public ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming AddUnitsActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        AddUnitsActivity.class.getCanonicalName() + " must be set");
            }
            return new AddUnitsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddUnitsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Base fields only; AddUnitsFragment gets its presenter separately through the
     * support-fragment injector set here.
     */
    private final class AddUnitsActivitySubcomponentImpl
            implements ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent {
        private AddUnitsActivitySubcomponentImpl(AddUnitsActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(AddUnitsActivity activity) {
            injectAddUnitsActivity(activity);
        }

        /**
         * Same base fields as every other activity.
         */
        private AddUnitsActivity injectAddUnitsActivity(AddUnitsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the MainActivity key.
     */
    private final class MainActivitySubcomponentBuilder
            extends ActivitiesModule_MainActivity.MainActivitySubcomponent.Builder {
        private MainActivity seedInstance;

        @Override
        public ActivitiesModule_MainActivity.MainActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming MainActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Base fields only; MainPresenter and its five dependencies come from the MainFragment
     * subcomponent.
     */
    private final class MainActivitySubcomponentImpl
            implements ActivitiesModule_MainActivity.MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Same three base fields, same order.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for UnitDetailsActivity, the ninth activity key.
     */
    private final class UnitDetailsActivitySubcomponentBuilder
            extends ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent
                    .Builder {
        private UnitDetailsActivity seedInstance;

        @Override
        public ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent build() {
            // Missing seed means IllegalStateException naming UnitDetailsActivity.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        UnitDetailsActivity.class.getCanonicalName() + " must be set");
            }
            return new UnitDetailsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UnitDetailsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Base fields only; the details presenter is wired in the UnitDetailsFragment subcomponent.
     */
    private final class UnitDetailsActivitySubcomponentImpl
            implements ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent {
        private UnitDetailsActivitySubcomponentImpl(
                UnitDetailsActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(UnitDetailsActivity activity) {
            injectUnitDetailsActivity(activity);
        }

        /**
         * Same base fields; the support-fragment injector set here serves the details and
         * air-quality fragments.
         */
        private UnitDetailsActivity injectUnitDetailsActivity(UnitDetailsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the LoginFragment key in the support-fragment map; same seed-then-build contract
     * as the activity builders.
     */
    private final class LoginFragmentSubcomponentBuilder
            extends ActivitiesModule_LoginFragment.LoginFragmentSubcomponent.Builder {
        private LoginFragment seedInstance;

        @Override
        public ActivitiesModule_LoginFragment.LoginFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming LoginFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        LoginFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * One presenter here reaches getMilaApi three times: the login use case's AuthRepository, the
     * forgot-password use case's AuthRepository, and GetDevicesFromServer's DeviceRepository. That
     * makes three separate HTTP clients, while both DAOs still come from the shared database.
     */
    private final class LoginFragmentSubcomponentImpl
            implements ActivitiesModule_LoginFragment.LoginFragmentSubcomponent {
        private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {}

        /**
         * Called once per use case, so the login and forgot-password use cases hold two different
         * AuthRepository objects.
         */
        private AuthRepository getAuthRepository() {
            return new AuthRepository(getMilaApi(), new RegisterUserMapper());
        }

        /**
         * The repository goes in through the constructor, then the shared executor and UI thread
         * are set by injectLoginUseCase.
         */
        private LoginUseCase getLoginUseCase() {
            return injectLoginUseCase(LoginUseCase_Factory.newLoginUseCase(getAuthRepository()));
        }

        /**
         * The behavior is created empty and then receives a new LoginUseCase; its type arguments
         * are LoginQuery in and Object out.
         */
        private FlowBehavior<LoginQuery, Object, LoginUseCase>
                getFlowBehaviorOfLoginQueryAndObjectAndLoginUseCase() {
            return injectFlowBehavior(FlowBehavior_Factory.<LoginQuery, Object, LoginUseCase>newFlowBehavior());
        }

        /**
         * Built like the login use case, with its own AuthRepository.
         */
        private ForgotPasswordUseCase getForgotPasswordUseCase() {
            return injectForgotPasswordUseCase(
                    ForgotPasswordUseCase_Factory.newForgotPasswordUseCase(getAuthRepository()));
        }

        /**
         * Same FlowBehavior class with String input, carrying the forgot-password use case.
         */
        private FlowBehavior<String, Object, ForgotPasswordUseCase>
                getFlowBehaviorOfStringAndObjectAndForgotPasswordUseCase() {
            return injectFlowBehavior2(
                    FlowBehavior_Factory
                            .<String, Object, ForgotPasswordUseCase>newFlowBehavior());
        }

        /**
         * Hides the component's getDeviceRepository inside this class with an identical body. A
         * change made to only one copy would make LoginFragment's repository differ from the
         * others.
         */
        private DeviceRepository getDeviceRepository() {
            return new DeviceRepository(
                    getDeviceDao(),
                    getDeviceParamsDao(),
                    new DeviceDbMapper(),
                    new DeviceParamsDbMapper(),
                    new DeviceRestMapper(),
                    getMilaApi());
        }

        /**
         * Gets a new DeviceRepository from the method above, then the shared executor and UI
         * thread.
         */
        private GetDevicesFromServer getGetDevicesFromServer() {
            return injectGetDevicesFromServer(
                    GetDevicesFromServer_Factory.newGetDevicesFromServer(getDeviceRepository()));
        }

        /**
         * No-argument presenter; its three behaviors and use case are set by injectLoginPresenter.
         */
        private LoginPresenter getLoginPresenter() {
            return injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter());
        }

        @Override
        public void inject(LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        private LoginUseCase injectLoginUseCase(LoginUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Named injectFlowBehavior like the one in the Register subcomponent; they live in
         * different classes, so they do not clash.
         */
        private FlowBehavior<LoginQuery, Object, LoginUseCase> injectFlowBehavior(
                FlowBehavior<LoginQuery, Object, LoginUseCase> instance) {
            FlowBehavior_MembersInjector.<LoginQuery, Object, LoginUseCase>injectUseCase(
                    instance, getLoginUseCase());
            return instance;
        }

        private ForgotPasswordUseCase injectForgotPasswordUseCase(
                ForgotPasswordUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Separate method because the type arguments differ from the login behavior's, even though
         * the body has the same shape.
         */
        private FlowBehavior<String, Object, ForgotPasswordUseCase> injectFlowBehavior2(
                FlowBehavior<String, Object, ForgotPasswordUseCase> instance) {
            FlowBehavior_MembersInjector
                    .<String, Object, ForgotPasswordUseCase>injectUseCase(
                    instance, getForgotPasswordUseCase());
            return instance;
        }

        private GetDevicesFromServer injectGetDevicesFromServer(
                GetDevicesFromServer instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Order of the three field sets does not matter: each builds its own chain and shares only
         * the component singletons.
         */
        private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
            LoginPresenter_MembersInjector.injectLoginBehavior(
                    instance, getFlowBehaviorOfLoginQueryAndObjectAndLoginUseCase());
            LoginPresenter_MembersInjector.injectForgotPasswordBehavior(
                    instance, getFlowBehaviorOfStringAndObjectAndForgotPasswordUseCase());
            LoginPresenter_MembersInjector.injectGetDevicesFromServer(
                    instance, getGetDevicesFromServer());
            return instance;
        }

        /**
         * The child-fragment injector goes in before the presenter, following the
         * DaggerFragment-then-subclass order.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            LoginFragment_MembersInjector.injectPresenter(instance, getLoginPresenter());
            return instance;
        }
    }

    /**
     * Builder for the RegisterFragment key.
     */
    private final class RegisterFragmentSubcomponentBuilder
            extends ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent.Builder {
        private RegisterFragment seedInstance;

        @Override
        public ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming RegisterFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        RegisterFragment.class.getCanonicalName() + " must be set");
            }
            return new RegisterFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RegisterFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builds one presenter, one behavior, one use case, one AuthRepository and thus one API client
     * per RegisterFragment injection.
     */
    private final class RegisterFragmentSubcomponentImpl
            implements ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent {
        private RegisterFragmentSubcomponentImpl(
                RegisterFragmentSubcomponentBuilder builder) {}

        private AuthRepository getAuthRepository() {
            return new AuthRepository(getMilaApi(), new RegisterUserMapper());
        }

        /**
         * Constructor gets the AuthRepository; injectRegisterUseCase then sets the shared executor
         * and UI thread.
         */
        private RegisterUseCase getRegisterUseCase() {
            return injectRegisterUseCase(
                    RegisterUseCase_Factory.newRegisterUseCase(getAuthRepository()));
        }

        /**
         * Here the behavior's type arguments are CreateUserQuery in and User out, unlike the
         * Object output used by login.
         */
        private FlowBehavior<CreateUserQuery, User, RegisterUseCase>
                getFlowBehaviorOfCreateUserQueryAndUserAndRegisterUseCase() {
            return injectFlowBehavior(
                    FlowBehavior_Factory.<CreateUserQuery, User, RegisterUseCase>newFlowBehavior());
        }

        private RegisterPresenter getRegisterPresenter() {
            return injectRegisterPresenter(RegisterPresenter_Factory.newRegisterPresenter());
        }

        @Override
        public void inject(RegisterFragment fragment) {
            injectRegisterFragment(fragment);
        }

        private RegisterUseCase injectRegisterUseCase(RegisterUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private FlowBehavior<CreateUserQuery, User, RegisterUseCase> injectFlowBehavior(
                FlowBehavior<CreateUserQuery, User, RegisterUseCase> instance) {
            FlowBehavior_MembersInjector
                    .<CreateUserQuery, User, RegisterUseCase>injectUseCase(
                    instance, getRegisterUseCase());
            return instance;
        }

        /**
         * The presenter's single dependency is the register behavior, which already holds a ready
         * use case.
         */
        private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
            RegisterPresenter_MembersInjector.injectRegisterBehavior(
                    instance, getFlowBehaviorOfCreateUserQueryAndUserAndRegisterUseCase());
            return instance;
        }

        /**
         * Child-fragment injector first, then the presenter.
         */
        private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            RegisterFragment_MembersInjector.injectPresenter(instance, getRegisterPresenter());
            return instance;
        }
    }

    /**
     * Builder for the SetupWifiFragment key; its type is nested in
     * ActivitiesModule_ConnectWifiFragment even though the fragment class is SetupWifiFragment.
     */
    private final class SetupWifiFragmentSubcomponentBuilder
            extends ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent.Builder {
        private SetupWifiFragment seedInstance;

        @Override
        public ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming SetupWifiFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        SetupWifiFragment.class.getCanonicalName() + " must be set");
            }
            return new SetupWifiFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SetupWifiFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * SetupWifiFragment gets only the child-fragment injector; it has no presenter binding here.
     */
    private final class SetupWifiFragmentSubcomponentImpl
            implements ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent {
        private SetupWifiFragmentSubcomponentImpl(SetupWifiFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(SetupWifiFragment fragment) {
            injectSetupWifiFragment(fragment);
        }

        private SetupWifiFragment injectSetupWifiFragment(SetupWifiFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            return instance;
        }
    }

    /**
     * Builder for the AddUnitsFragment key.
     */
    private final class AddUnitsFragmentSubcomponentBuilder
            extends ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent.Builder {
        private AddUnitsFragment seedInstance;

        @Override
        public ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming AddUnitsFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        AddUnitsFragment.class.getCanonicalName() + " must be set");
            }
            return new AddUnitsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddUnitsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Each of the four use cases calls getDeviceRepository separately, so one injection makes four
     * repositories and four API clients. All four reach the same memoized database, and the device
     * control service is the shared singleton.
     */
    private final class AddUnitsFragmentSubcomponentImpl
            implements ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent {
        private AddUnitsFragmentSubcomponentImpl(AddUnitsFragmentSubcomponentBuilder builder) {}

        /**
         * Hides the component-level method inside this class; the body is the same, so behavior
         * matches as long as both copies stay in step.
         */
        private DeviceRepository getDeviceRepository() {
            return new DeviceRepository(
                    getDeviceDao(),
                    getDeviceParamsDao(),
                    new DeviceDbMapper(),
                    new DeviceParamsDbMapper(),
                    new DeviceRestMapper(),
                    getMilaApi());
        }

        /**
         * Repository through the constructor, then the shared executor and UI thread through
         * injectAddDeviceToDbUseCase.
         */
        private AddDeviceToDbUseCase getAddDeviceToDbUseCase() {
            return injectAddDeviceToDbUseCase(
                    AddDeviceToDbUseCase_Factory.newAddDeviceToDbUseCase(getDeviceRepository()));
        }

        private UpdateUnitTypeUseCase getUpdateUnitTypeUseCase() {
            return injectUpdateUnitTypeUseCase(
                    UpdateUnitTypeUseCase_Factory.newUpdateUnitTypeUseCase(getDeviceRepository()));
        }

        private SetDeviceNumberUseCase getSetDeviceNumberUseCase() {
            return injectSetDeviceNumberUseCase(
                    SetDeviceNumberUseCase_Factory.newSetDeviceNumberUseCase(getDeviceRepository()));
        }

        /**
         * The fourth repository for this fragment; it is injected into the presenter under the
         * name injectGetAllDevicesUseCase.
         */
        private GetAllDevicesFromDbUseCase getGetAllDevicesFromDbUseCase() {
            return injectGetAllDevicesFromDbUseCase(
                    GetAllDevicesFromDbUseCase_Factory.newGetAllDevicesFromDbUseCase(
                            getDeviceRepository()));
        }

        private AddUnitsPresenter getAddUnitsPresenter() {
            return injectAddUnitsPresenter(AddUnitsPresenter_Factory.newAddUnitsPresenter());
        }

        @Override
        public void inject(AddUnitsFragment fragment) {
            injectAddUnitsFragment(fragment);
        }

        private AddDeviceToDbUseCase injectAddDeviceToDbUseCase(
                AddDeviceToDbUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private UpdateUnitTypeUseCase injectUpdateUnitTypeUseCase(
                UpdateUnitTypeUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private SetDeviceNumberUseCase injectSetDeviceNumberUseCase(
                SetDeviceNumberUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private GetAllDevicesFromDbUseCase injectGetAllDevicesFromDbUseCase(
                GetAllDevicesFromDbUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Four new use cases plus the component-wide device control service; only the last is the
         * same object across AddUnits, Main and UnitDetails.
         */
        private AddUnitsPresenter injectAddUnitsPresenter(AddUnitsPresenter instance) {
            AddUnitsPresenter_MembersInjector.injectAddDeviceToDbUseCase(
                    instance, getAddDeviceToDbUseCase());
            AddUnitsPresenter_MembersInjector.injectUpdateUnitTypeUseCase(
                    instance, getUpdateUnitTypeUseCase());
            AddUnitsPresenter_MembersInjector.injectSetDeviceNumberUseCase(
                    instance, getSetDeviceNumberUseCase());
            AddUnitsPresenter_MembersInjector.injectGetAllDevicesUseCase(
                    instance, getGetAllDevicesFromDbUseCase());
            AddUnitsPresenter_MembersInjector.injectDeviceControlService(
                    instance, provideDeviceControlServiceProvider.get());
            return instance;
        }

        /**
         * Child-fragment injector, then the presenter.
         */
        private AddUnitsFragment injectAddUnitsFragment(AddUnitsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            AddUnitsFragment_MembersInjector.injectPresenter(instance, getAddUnitsPresenter());
            return instance;
        }
    }

    /**
     * Builder for the MainFragment key.
     */
    private final class MainFragmentSubcomponentBuilder
            extends ActivitiesModule_MainFragment.MainFragmentSubcomponent.Builder {
        private MainFragment seedInstance;

        @Override
        public ActivitiesModule_MainFragment.MainFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming MainFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        MainFragment.class.getCanonicalName() + " must be set");
            }
            return new MainFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Has no local getDeviceRepository, so its calls go to the component's method. Three
     * repositories (two use cases plus sign-out), one AuthRepository and one AQI service make five
     * API clients per injection.
     */
    private final class MainFragmentSubcomponentImpl
            implements ActivitiesModule_MainFragment.MainFragmentSubcomponent {
        private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

        private GetDevicesFromDbUseCase getGetDevicesFromDbUseCase() {
            return injectGetDevicesFromDbUseCase(
                    GetDevicesFromDbUseCase_Factory.newGetDevicesFromDbUseCase(
                            getDeviceRepository()));
        }

        private UpdateDeviceIpUseCase getUpdateDeviceIpUseCase() {
            return injectUpdateDeviceIpUseCase(
                    UpdateDeviceIpUseCase_Factory.newUpdateDeviceIpUseCase(getDeviceRepository()));
        }

        /**
         * New AQI service with its own API client each call; unlike the device control service, it
         * is not shared.
         */
        private DeviceAQIServiceImpl getDeviceAQIServiceImpl() {
            return new DeviceAQIServiceImpl(getMilaApi());
        }

        private AuthRepository getAuthRepository() {
            return new AuthRepository(getMilaApi(), new RegisterUserMapper());
        }

        /**
         * Sign-out receives both an AuthRepository and a DeviceRepository, each built here with
         * its own API client.
         */
        private SignOutUseCase getSignOutUseCase() {
            return injectSignOutUseCase(
                    SignOutUseCase_Factory.newSignOutUseCase(
                            getAuthRepository(), getDeviceRepository()));
        }

        private MainPresenter getMainPresenter() {
            return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
        }

        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }

        private GetDevicesFromDbUseCase injectGetDevicesFromDbUseCase(
                GetDevicesFromDbUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private UpdateDeviceIpUseCase injectUpdateDeviceIpUseCase(
                UpdateDeviceIpUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        private SignOutUseCase injectSignOutUseCase(SignOutUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * Two new use cases, the shared device control service, a new AQI service and a new
         * sign-out use case.
         */
        private MainPresenter injectMainPresenter(MainPresenter instance) {
            MainPresenter_MembersInjector.injectGetDevicesFromDbUseCase(
                    instance, getGetDevicesFromDbUseCase());
            MainPresenter_MembersInjector.injectUpdateDeviceIpUseCase(
                    instance, getUpdateDeviceIpUseCase());
            MainPresenter_MembersInjector.injectDeviceControlService(
                    instance, provideDeviceControlServiceProvider.get());
            MainPresenter_MembersInjector.injectDeviceAQIService(
                    instance, getDeviceAQIServiceImpl());
            MainPresenter_MembersInjector.injectSignOutUseCase(instance, getSignOutUseCase());
            return instance;
        }

        /**
         * Child-fragment injector first, then the presenter.
         */
        private MainFragment injectMainFragment(MainFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            MainFragment_MembersInjector.injectPresenter(instance, getMainPresenter());
            return instance;
        }
    }

    /**
     * Builder for the UnitDetailsFragment key.
     */
    private final class UnitDetailsFragmentSubcomponentBuilder
            extends ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent
                    .Builder {
        private UnitDetailsFragment seedInstance;

        @Override
        public ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent build() {
            // Missing seed means IllegalStateException naming UnitDetailsFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        UnitDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new UnitDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UnitDetailsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Uses the component's getDeviceRepository; one injection creates two API clients, one for the
     * delete use case's repository and one for the AQI service.
     */
    private final class UnitDetailsFragmentSubcomponentImpl
            implements ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent {
        private UnitDetailsFragmentSubcomponentImpl(
                UnitDetailsFragmentSubcomponentBuilder builder) {}

        /**
         * Repository through the constructor, shared executor and UI thread through
         * injectDeleteDeviceUseCase.
         */
        private DeleteDeviceUseCase getDeleteDeviceUseCase() {
            return injectDeleteDeviceUseCase(
                    DeleteDeviceUseCase_Factory.newDeleteDeviceUseCase(getDeviceRepository()));
        }

        private DeviceAQIServiceImpl getDeviceAQIServiceImpl() {
            return new DeviceAQIServiceImpl(getMilaApi());
        }

        private UnitDetailsPresenter getUnitDetailsPresenter() {
            return injectUnitDetailsPresenter(UnitDetailsPresenter_Factory.newUnitDetailsPresenter());
        }

        @Override
        public void inject(UnitDetailsFragment fragment) {
            injectUnitDetailsFragment(fragment);
        }

        private DeleteDeviceUseCase injectDeleteDeviceUseCase(DeleteDeviceUseCase instance) {
            UseCase_MembersInjector.injectThreadExecutor(
                    instance, provideThreadExecutorProvider.get());
            UseCase_MembersInjector.injectPostExecutionThread(instance, uIThreadProvider.get());
            return instance;
        }

        /**
         * The device control service is the same singleton the AddUnits and Main presenters hold.
         */
        private UnitDetailsPresenter injectUnitDetailsPresenter(UnitDetailsPresenter instance) {
            UnitDetailsPresenter_MembersInjector.injectDeleteDevice(
                    instance, getDeleteDeviceUseCase());
            UnitDetailsPresenter_MembersInjector.injectDeviceAQIService(
                    instance, getDeviceAQIServiceImpl());
            UnitDetailsPresenter_MembersInjector.injectDeviceControlService(
                    instance, provideDeviceControlServiceProvider.get());
            return instance;
        }

        /**
         * The fragment's presenter field is set through injectUnitDetailsPresenter rather than
         * injectPresenter, which is the name its members injector exposes.
         */
        private UnitDetailsFragment injectUnitDetailsFragment(UnitDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            UnitDetailsFragment_MembersInjector.injectUnitDetailsPresenter(
                    instance, getUnitDetailsPresenter());
            return instance;
        }
    }

    /**
     * Builder for the IndoorAirQualityFragment key.
     */
    private final class IndoorAirQualityFragmentSubcomponentBuilder
            extends ActivitiesModule_IndoorAirQualityFragment.IndoorAirQualityFragmentSubcomponent
                    .Builder {
        private IndoorAirQualityFragment seedInstance;

        @Override
        public ActivitiesModule_IndoorAirQualityFragment.IndoorAirQualityFragmentSubcomponent
        build() {
            // Missing seed means IllegalStateException naming IndoorAirQualityFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        IndoorAirQualityFragment.class.getCanonicalName() + " must be set");
            }
            return new IndoorAirQualityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(IndoorAirQualityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Only the child-fragment injector is set; this fragment has no presenter binding here.
     */
    private final class IndoorAirQualityFragmentSubcomponentImpl
            implements ActivitiesModule_IndoorAirQualityFragment.IndoorAirQualityFragmentSubcomponent {
        private IndoorAirQualityFragmentSubcomponentImpl(
                IndoorAirQualityFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(IndoorAirQualityFragment fragment) {
            injectIndoorAirQualityFragment(fragment);
        }

        private IndoorAirQualityFragment injectIndoorAirQualityFragment(
                IndoorAirQualityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            return instance;
        }
    }

    /**
     * Builder for the OutdoorAirQualityFragment key, the last of the fragment builders.
     */
    private final class OutdoorAirQualityFragmentSubcomponentBuilder
            extends ActivitiesModule_OutdoorAirQualityFragment.OutdoorAirQualityFragmentSubcomponent
                    .Builder {
        private OutdoorAirQualityFragment seedInstance;

        @Override
        public ActivitiesModule_OutdoorAirQualityFragment.OutdoorAirQualityFragmentSubcomponent
        build() {
            // Missing seed means IllegalStateException naming OutdoorAirQualityFragment.
            if (seedInstance == null) {
                throw new IllegalStateException(
                        OutdoorAirQualityFragment.class.getCanonicalName() + " must be set");
            }
            return new OutdoorAirQualityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OutdoorAirQualityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Like the indoor one, it receives only the child-fragment injector.
     */
    private final class OutdoorAirQualityFragmentSubcomponentImpl
            implements ActivitiesModule_OutdoorAirQualityFragment.OutdoorAirQualityFragmentSubcomponent {
        private OutdoorAirQualityFragmentSubcomponentImpl(
                OutdoorAirQualityFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(OutdoorAirQualityFragment fragment) {
            injectOutdoorAirQualityFragment(fragment);
        }

        private OutdoorAirQualityFragment injectOutdoorAirQualityFragment(
                OutdoorAirQualityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            return instance;
        }
    }

    /**
     * Static builder behind ApplicationComponent.builder(). Only the context has a setter here, so
     * every module field is null until build fills it.
     */
    private static final class Builder implements ApplicationComponent.Builder {
        private RxJavaModule rxJavaModule;

        private NetworkModule networkModule;

        private FakeModule fakeModule;

        private DatabaseModule databaseModule;

        private Context applicationContext;

        @Override
        public Builder applicationContext(Context context) {
            this.applicationContext = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // Each missing module is replaced by a new default instance. Calling build a second
            // time reuses the modules created the first time, because the fields are no longer
            // null.
            if (rxJavaModule == null) {
                this.rxJavaModule = new RxJavaModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (fakeModule == null) {
                this.fakeModule = new FakeModule();
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            // Checked after the defaults are filled. Example: build() without applicationContext
            // throws IllegalStateException with the message "android.content.Context must be set".
            if (applicationContext == null) {
                throw new IllegalStateException(
                        Context.class.getCanonicalName() + " must be set");
            }
            // Each build returns a new component. Two components from one builder share module
            // objects but have separate Navigator, executor, UI thread, database and device
            // control service singletons.
            return new DaggerApplicationComponent(this);
        }
    }
}
