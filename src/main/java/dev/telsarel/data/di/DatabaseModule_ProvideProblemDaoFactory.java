/*
 * Supplies the ProblemDao: get() first obtains the database from appDatabaseProvider, then hands
 * it with the module to provideProblemDao and rejects a null result.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.data.room.AppDatabase;
import dev.telsarel.data.room.ProblemDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProblemDaoFactory implements Provider<ProblemDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideProblemDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProblemDao get() {
    // The database is requested again on every get(); whether that is a new or a shared instance
    // depends on the provider passed to the constructor.
    return provideProblemDao(module, appDatabaseProvider.get());
  }

  public static ProblemDao provideProblemDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideProblemDao(appDatabase));
  }
}
