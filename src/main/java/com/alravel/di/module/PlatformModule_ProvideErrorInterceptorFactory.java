/*
 * Supplies the ErrorInterceptor by calling PlatformModule.provideErrorInterceptor, which takes no
 * arguments.
 */
package com.alravel.di.module;

import com.alravel.errors.ErrorInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideErrorInterceptorFactory implements Provider<ErrorInterceptor> {
  private final PlatformModule module;

  public PlatformModule_ProvideErrorInterceptorFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public ErrorInterceptor get() {
    return provideErrorInterceptor(module);
  }

  public static ErrorInterceptor provideErrorInterceptor(PlatformModule instance) {
    // checkNotNullFromProvides throws a NullPointerException on a null result instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorInterceptor());
  }
}
