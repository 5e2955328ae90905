/*
 * Supplies a Moshi JsonAdapter for BadAssTable. get() fetches the Moshi instance from its provider
 * and passes it to MoshiModule.provideAssTableJsonAdapter by way of the static helper.
 */
package com.alravel.di.module;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import dev.telsarel.solver.assignment.BadAssTable;

import javax.inject.Provider;

public final class MoshiModule_ProvideAssTableJsonAdapterFactory implements Provider<JsonAdapter<BadAssTable>> {
  private final MoshiModule module;

  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideAssTableJsonAdapterFactory(MoshiModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<BadAssTable> get() {
    return provideAssTableJsonAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<BadAssTable> provideAssTableJsonAdapter(MoshiModule instance,
      Moshi moshi) {
    // A null adapter from the module fails here with a NullPointerException rather than later,
    // when JSON is read or written.
    return Preconditions.checkNotNullFromProvides(instance.provideAssTableJsonAdapter(moshi));
  }
}
