/*
 * Supplies a TransCommentGeneratorImpl by passing the PlatformInteractor from its provider to
 * SolversModule.provideTransCommentGeneratorImpl. The transport solution-handler factory consumes
 * a Provider of this concrete type.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.domain.PlatformInteractor;
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideTransCommentGeneratorImplFactory implements Provider<TransCommentGeneratorImpl> {
  private final SolversModule module;

  private final Provider<PlatformInteractor> platformProvider;

  public SolversModule_ProvideTransCommentGeneratorImplFactory(SolversModule module,
      Provider<PlatformInteractor> platformProvider) {
    this.module = module;
    this.platformProvider = platformProvider;
  }

  @Override
  public TransCommentGeneratorImpl get() {
    // The PlatformInteractor is resolved and the module is called anew on each get().
    return provideTransCommentGeneratorImpl(module, platformProvider.get());
  }

  public static TransCommentGeneratorImpl provideTransCommentGeneratorImpl(SolversModule instance,
      PlatformInteractor platformInteractor) {
    // A null generator throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransCommentGeneratorImpl(platformInteractor));
  }
}
