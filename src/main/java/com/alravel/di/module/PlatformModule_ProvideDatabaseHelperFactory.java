/*
 * Supplies a DatabaseHelper by resolving a Context from its provider and passing it to
 * PlatformModule.provideDatabaseHelper through the static helper.
 */
package com.alravel.di.module;

import android.content.Context;

import com.alravel.db.DatabaseHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideDatabaseHelperFactory implements Provider<DatabaseHelper> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  public PlatformModule_ProvideDatabaseHelperFactory(PlatformModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The factory caches nothing, so each get() calls the module again with a freshly resolved
    // Context.
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static DatabaseHelper provideDatabaseHelper(PlatformModule instance, Context context) {
    // Null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper(context));
  }
}
