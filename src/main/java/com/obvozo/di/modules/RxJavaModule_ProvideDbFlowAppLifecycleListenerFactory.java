/*
 * Exposes the IAppLifecycleListener returned by RxJavaModule.provideDbFlowAppLifecycleListener to
 * Dagger. The factory keeps the module and calls it again on every get, so whether callers share
 * one listener rests on the module method.
 */
package com.obvozo.di.modules;

import com.obvozo.data.model.IAppLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory implements Factory<IAppLifecycleListener> {
  private final RxJavaModule module;

  public RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory(RxJavaModule module) {
    this.module = module;
  }

  @Override
  public IAppLifecycleListener get() {
    // A null listener fails here with a NullPointerException rather than reaching code that would
    // call onCreate on it.
    return Preconditions.checkNotNull(
        module.provideDbFlowAppLifecycleListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory create(RxJavaModule module) {
    return new RxJavaModule_ProvideDbFlowAppLifecycleListenerFactory(module);
  }

  /**
   * Same lookup and null check as get, applied to a module passed in by the caller.
   */
  public static IAppLifecycleListener proxyProvideDbFlowAppLifecycleListener(RxJavaModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDbFlowAppLifecycleListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
