/*
 * Builds the sequencing comments generator on request. get() fetches the string provider and then
 * the number mapper, and passes both with the module to provideSeqCommentsGenerator.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.solver.sequencing.SeqCommentsGenerator;

import javax.inject.Provider;

public final class SolversModule_ProvideSeqCommentsGeneratorFactory implements Provider<SeqCommentsGenerator> {
  private final SolversModule module;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<NumberToStringMapper> numberToStringMapperProvider;

  public SolversModule_ProvideSeqCommentsGeneratorFactory(SolversModule module, Provider<StringProvider> stringProviderProvider, Provider<NumberToStringMapper> numberToStringMapperProvider) {
    this.module = module;
    this.stringProviderProvider = stringProviderProvider;
    this.numberToStringMapperProvider = numberToStringMapperProvider;
  }

  @Override
  public SeqCommentsGenerator get() {
    // Both dependencies are fetched on every call, in the order the module method takes them, so
    // nothing is cached in the factory.
    return provideSeqCommentsGenerator(module, stringProviderProvider.get(), numberToStringMapperProvider.get());
  }

  public static SeqCommentsGenerator provideSeqCommentsGenerator(SolversModule instance, StringProvider stringProvider, NumberToStringMapper numberToStringMapper) {
    // checkNotNullFromProvides throws if the module returns null, so callers never see a null
    // generator.
    return Preconditions.checkNotNullFromProvides(instance.provideSeqCommentsGenerator(stringProvider, numberToStringMapper));
  }
}
