/*
 * Builds the assignment comments generator on request. get() pulls a value from the RTL provider
 * and then the string provider, and passes both with the module to provideAssCommentsGenerator.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.solver.assignment.AssCommentsGenerator;

import javax.inject.Provider;

public final class SolversModule_ProvideAssCommentsGeneratorFactory implements Provider<AssCommentsGenerator> {
  private final SolversModule module;

  private final Provider<RtlProvider> rtlProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public SolversModule_ProvideAssCommentsGeneratorFactory(SolversModule module, Provider<RtlProvider> rtlProviderProvider, Provider<StringProvider> stringProviderProvider) {
    this.module = module;
    this.rtlProviderProvider = rtlProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public AssCommentsGenerator get() {
    // Both dependencies are fetched on every call, so the factory keeps no instance of its own
    // between calls.
    return provideAssCommentsGenerator(module, rtlProviderProvider.get(), stringProviderProvider.get());
  }

  public static AssCommentsGenerator provideAssCommentsGenerator(SolversModule instance, RtlProvider rtlProvider, StringProvider stringProvider) {
    // A null from the module method throws here rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAssCommentsGenerator(rtlProvider, stringProvider));
  }
}
