/*
 * Supplies the app database for injection: each get() asks contextProvider for a Context and
 * passes it, with the module, to the module's provideAppDatabase.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import android.content.Context;
import dev.telsarel.data.room.AppDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Provider<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  /**
   * Needs no factory instance, and checkNotNullFromProvides throws if the module returns null, so
   * a null database never reaches the caller.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
