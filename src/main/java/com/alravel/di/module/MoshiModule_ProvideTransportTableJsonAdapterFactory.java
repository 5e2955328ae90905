/*
 * Supplies a Moshi JsonAdapter for SerializableTransportTable. get() resolves Moshi from its
 * provider and delegates through the static helper to
 * MoshiModule.provideTransportTableJsonAdapter. Nothing is stored between calls.
 */
package com.alravel.di.module;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import dev.telsarel.solver.transport.SerializableTransportTable;

import javax.inject.Provider;

public final class MoshiModule_ProvideTransportTableJsonAdapterFactory implements Provider<JsonAdapter<SerializableTransportTable>> {
  private final MoshiModule module;

  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideTransportTableJsonAdapterFactory(MoshiModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<SerializableTransportTable> get() {
    return provideTransportTableJsonAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<SerializableTransportTable> provideTransportTableJsonAdapter(MoshiModule instance,
      Moshi moshi) {
    // A null adapter returned by the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideTransportTableJsonAdapter(moshi));
  }
}
