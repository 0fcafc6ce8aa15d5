/*
 * Qualifier that marks which injected Context is the application context.
 */
package com.obvozo.presentation.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
