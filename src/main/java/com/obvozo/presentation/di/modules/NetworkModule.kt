/*
 * Builds the HTTP stack of the rest MilaApi. The header and logging interceptors each go into
 * their own named set, and provideHttpClient assembles an OkHttpClient from three named sets.
 * provideApiService joins that client with a default Gson into a Retrofit service whose calls
 * return RxJava2 types.
 */
package com.obvozo.presentation.di.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvozo.BuildConfig
import com.obvozo.data.model.shared.UserShared
import com.obvozo.data.rest.MilaApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named

@Module
class NetworkModule {

    companion object {
        /**
         * The system property that points the app at another server than BuildConfig.HOST; its
         * value must end in "/".
         */
        const val HOST_PROPERTY = "mila.host"
    }

    /**
     * The user's credentials are read when each request is made, so an api built before login
     * still sends the ones stored by then.
     */
    @Provides
    @IntoSet
    @Named(value = "HeaderInterceptor")
    fun provideHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request().newBuilder()
            // With an empty login the request goes out unchanged, with no Authorization header.
            // Otherwise Credentials.basic builds a Basic value from login and password, and
            // header() replaces any Authorization header already set.
            if (UserShared.login.isNotEmpty()) {
                request.header("Authorization", Credentials.basic(UserShared.login, UserShared.password))
            }
            chain.proceed(request.build())
        }
    }

    @Provides
    @IntoSet
    @Named(value = "LoggingInterceptor")
    fun provideOkHttpLoggingInterceptor(): Interceptor {
        // Debug builds log the headers and bodies of each call; other builds log only the request
        // and response lines.
        return HttpLoggingInterceptor().setLevel(
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
        )
    }

    @Provides
    fun provideHttpClient(
        @Named(value = "HeaderInterceptor") interceptors: Set<@JvmSuppressWildcards Interceptor>,
        @Named(value = "NetworkInterceptor") networkInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        @Named(value = "LoggingInterceptor") loggingInterceptor: Set<@JvmSuppressWildcards Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added. The header interceptors
        // therefore act before the logging ones, and the logged request already carries their
        // header.
        interceptors.forEach { builder.addInterceptor(it) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        loggingInterceptor.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    fun provideApiService(client: OkHttpClient, gson: Gson): MilaApi {
        // The property is read only when this service is built, so setting it later leaves an
        // existing service on its old address; without the property, BuildConfig.HOST is used.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(HOST_PROPERTY, BuildConfig.HOST))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MilaApi::class.java)
    }
}
