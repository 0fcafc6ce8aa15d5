/*
 * Scope shared within one generated activity or fragment injector subcomponent.
 */
package com.obvozo.presentation.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
