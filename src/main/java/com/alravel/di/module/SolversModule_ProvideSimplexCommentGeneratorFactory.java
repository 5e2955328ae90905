/*
 * Supplies a SimplexCommentGeneratorImpl by passing the PlatformInteractor from its provider to
 * SolversModule.provideSimplexCommentGenerator. The factory is typed to the concrete Impl class,
 * and the simplex solution-handler factory asks for exactly that type.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.domain.PlatformInteractor;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideSimplexCommentGeneratorFactory implements Provider<SimplexCommentGeneratorImpl> {
  private final SolversModule module;

  private final Provider<PlatformInteractor> platformProvider;

  public SolversModule_ProvideSimplexCommentGeneratorFactory(SolversModule module,
      Provider<PlatformInteractor> platformProvider) {
    this.module = module;
    this.platformProvider = platformProvider;
  }

  @Override
  public SimplexCommentGeneratorImpl get() {
    return provideSimplexCommentGenerator(module, platformProvider.get());
  }

  public static SimplexCommentGeneratorImpl provideSimplexCommentGenerator(SolversModule instance,
      PlatformInteractor platformInteractor) {
    // A null generator from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplexCommentGenerator(platformInteractor));
  }
}
