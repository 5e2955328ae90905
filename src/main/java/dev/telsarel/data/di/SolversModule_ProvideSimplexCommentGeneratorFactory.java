/*
 * Builds the simplex comment generator on request. get() fetches the RTL provider, the string
 * provider and the number mapper in that order, and passes all three with the module to
 * provideSimplexCommentGenerator. Both the simplex and the branch-and-bound handler factories take
 * their generator through a provider of this type.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideSimplexCommentGeneratorFactory implements Provider<SimplexCommentGeneratorImpl> {
  private final SolversModule module;

  private final Provider<RtlProvider> rtlProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<NumberToStringMapper> numberToStringMapperProvider;

  public SolversModule_ProvideSimplexCommentGeneratorFactory(SolversModule module, Provider<RtlProvider> rtlProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<NumberToStringMapper> numberToStringMapperProvider) {
    this.module = module;
    this.rtlProviderProvider = rtlProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.numberToStringMapperProvider = numberToStringMapperProvider;
  }

  @Override
  public SimplexCommentGeneratorImpl get() {
    // All three dependencies are fetched on each call; the argument order here follows the module
    // method's parameters, not the generator's constructor.
    return provideSimplexCommentGenerator(module, rtlProviderProvider.get(), stringProviderProvider.get(), numberToStringMapperProvider.get());
  }

  public static SimplexCommentGeneratorImpl provideSimplexCommentGenerator(SolversModule instance, RtlProvider rtlProvider, StringProvider stringProvider, NumberToStringMapper numberToStringMapper) {
    // Usable without a factory instance; a null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplexCommentGenerator(rtlProvider, stringProvider, numberToStringMapper));
  }
}
