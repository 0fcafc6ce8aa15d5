/*
 * Groups FakeModule and RxJavaModule so that including this one module pulls in both.
 */
package com.obvozo.di.modules

import dagger.Module

@Module(
    includes = [
        FakeModule::class,
        RxJavaModule::class
    ]
)
class BuildTypeModule
