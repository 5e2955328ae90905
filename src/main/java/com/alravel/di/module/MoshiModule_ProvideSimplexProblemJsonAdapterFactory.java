/*
 * Supplies a Moshi JsonAdapter for SimplexProblem. get() resolves Moshi from its provider and
 * delegates to the static helper, which calls MoshiModule.provideSimplexProblemJsonAdapter.
 */
package com.alravel.di.module;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import dev.telsarel.solver.simplex.math.restr.SimplexProblem;

import javax.inject.Provider;

public final class MoshiModule_ProvideSimplexProblemJsonAdapterFactory implements Provider<JsonAdapter<SimplexProblem>> {
  private final MoshiModule module;

  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideSimplexProblemJsonAdapterFactory(MoshiModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<SimplexProblem> get() {
    return provideSimplexProblemJsonAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<SimplexProblem> provideSimplexProblemJsonAdapter(MoshiModule instance,
      Moshi moshi) {
    // checkNotNullFromProvides turns a null adapter from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplexProblemJsonAdapter(moshi));
  }
}
