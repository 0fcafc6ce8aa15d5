/*
 * Maps the repository and service interfaces to their implementations, so consumers depend only on
 * the interface types.
 */
package com.obvozo.presentation.di.modules

import com.obvozo.data.repository.AuthRepository
import com.obvozo.data.repository.devices.DeviceAQIServiceImpl
import com.obvozo.data.repository.devices.DeviceControlService
import com.obvozo.data.repository.devices.DeviceControlServiceImpl
import com.obvozo.data.repository.devices.DeviceRepository
import com.obvozo.domain.repository.DeviceAQIService
import com.obvozo.domain.repository.IAuthRepository
import com.obvozo.domain.repository.IDeviceRepository
import com.obvozo.presentation.di.PerApp

import dagger.Binds
import dagger.Module

@Module
interface RepositoriesModule {

    /**
     * Unscoped binding: each injection gets a new instance unless the implementation class carries
     * its own scope annotation.
     */
    @Binds
    fun provideAuthRepository(authRepository: AuthRepository): IAuthRepository

    @Binds
    fun provideDeviceDbRepository(deviceRepository: DeviceRepository): IDeviceRepository

    @Binds
    fun provideDeviceAQIRepository(deviceAQIServiceImpl: DeviceAQIServiceImpl): DeviceAQIService

    @PerApp
    @Binds
    fun provideDeviceControlService(deviceControlService: DeviceControlServiceImpl): DeviceControlService

}
