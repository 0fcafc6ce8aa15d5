/*
 * Supplies RegisterUserMapper objects to Dagger through one stateless, shared factory whose get
 * builds a new mapper every time.
 */
package com.obvozo.data.mapper;

import dagger.internal.Factory;

public final class RegisterUserMapper_Factory implements Factory<RegisterUserMapper> {
  private static final RegisterUserMapper_Factory INSTANCE = new RegisterUserMapper_Factory();

  @Override
  public RegisterUserMapper get() {
    return new RegisterUserMapper();
  }

  public static RegisterUserMapper_Factory create() {
    return INSTANCE;
  }
}
