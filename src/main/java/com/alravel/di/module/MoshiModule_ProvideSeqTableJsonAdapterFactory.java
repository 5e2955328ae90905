/*
 * Supplies a Moshi JsonAdapter for SeqTable. Each get() resolves Moshi from its provider, then
 * asks MoshiModule.provideSeqTableJsonAdapter for the adapter through the static helper.
 */
package com.alravel.di.module;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import dev.telsarel.solver.sequencing.SeqTable;

import javax.inject.Provider;

public final class MoshiModule_ProvideSeqTableJsonAdapterFactory implements Provider<JsonAdapter<SeqTable>> {
  private final MoshiModule module;

  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideSeqTableJsonAdapterFactory(MoshiModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<SeqTable> get() {
    return provideSeqTableJsonAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<SeqTable> provideSeqTableJsonAdapter(MoshiModule instance,
      Moshi moshi) {
    // A null adapter from the module throws a NullPointerException here instead of passing on.
    return Preconditions.checkNotNullFromProvides(instance.provideSeqTableJsonAdapter(moshi));
  }
}
