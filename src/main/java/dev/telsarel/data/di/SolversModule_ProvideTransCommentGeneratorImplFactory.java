/*
 * Builds the transport comment generator on request. get() fetches the RTL provider and then the
 * string provider, and passes both with the module to provideTransCommentGeneratorImpl.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideTransCommentGeneratorImplFactory implements Provider<TransCommentGeneratorImpl> {
  private final SolversModule module;

  private final Provider<RtlProvider> rtlProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public SolversModule_ProvideTransCommentGeneratorImplFactory(SolversModule module, Provider<RtlProvider> rtlProviderProvider, Provider<StringProvider> stringProviderProvider) {
    this.module = module;
    this.rtlProviderProvider = rtlProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public TransCommentGeneratorImpl get() {
    // Both dependencies are fetched on each call, in the order the module method takes them, so
    // nothing is cached here.
    return provideTransCommentGeneratorImpl(module, rtlProviderProvider.get(), stringProviderProvider.get());
  }

  public static TransCommentGeneratorImpl provideTransCommentGeneratorImpl(SolversModule instance, RtlProvider rtlProvider, StringProvider stringProvider) {
    // Usable without a factory instance; a null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideTransCommentGeneratorImpl(rtlProvider, stringProvider));
  }
}
