package com.obvozo.presentation.di

import javax.inject.Scope

/**
 * Scope for objects that live as long as the application.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp
