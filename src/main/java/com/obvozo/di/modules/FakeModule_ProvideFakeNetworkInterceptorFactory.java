/*
 * Exposes the OkHttp Interceptor returned by FakeModule.provideFakeNetworkInterceptor to Dagger.
 * Both get and the static proxy method call that module method and reject a null result with
 * Preconditions.checkNotNull, which throws a NullPointerException carrying the quoted message.
 */
package com.obvozo.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class FakeModule_ProvideFakeNetworkInterceptorFactory implements Factory<Interceptor> {
    private final FakeModule module;

    public FakeModule_ProvideFakeNetworkInterceptorFactory(FakeModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(module.provideFakeNetworkInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FakeModule_ProvideFakeNetworkInterceptorFactory create(FakeModule module) {
        return new FakeModule_ProvideFakeNetworkInterceptorFactory(module);
    }

    /**
     * Static path that takes the module directly instead of a factory, with the same null check as
     * get.
     */
    public static Interceptor proxyProvideFakeNetworkInterceptor(FakeModule instance) {
        return Preconditions.checkNotNull(instance.provideFakeNetworkInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
