/*
 * Supplies a new Navigator on every get() call, while create() always returns the one shared
 * factory instance.
 */
package com.obvozo.presentation.navigator;

import dagger.internal.Factory;

public final class Navigator_Factory implements Factory<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return new Navigator();
  }

  public static Navigator_Factory create() {
    return INSTANCE;
  }
}
