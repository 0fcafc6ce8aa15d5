/*
 * Contributes an OkHttp interceptor that forwards each request unchanged to the Dagger set
 * qualified as NetworkInterceptor.
 */
package com.obvozo.di.modules

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

import okhttp3.Interceptor

@Module
class FakeModule {
    @Provides
    @IntoSet
    @Named(value = "NetworkInterceptor")
    fun provideFakeNetworkInterceptor(): Interceptor {
        return Interceptor { chain ->
            // Pass-through interceptor: forwards the request unchanged
            chain.proceed(chain.request())
        }
    }
}
