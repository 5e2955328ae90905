package com.alravel.presentation.fragment;

import com.alravel.interactor.locale.LocaleProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dev.telsarel.data.prefs.PrefsManager;
import javax.annotation.processing.Generated;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LangFragment_MembersInjector {
  @InjectedFieldSignature("com.alravel.presentation.fragment.LangFragment.localeInteractor")
  public static void injectLocaleInteractor(LangFragment instance, LocaleProvider localeInteractor) {
    instance.localeInteractor = localeInteractor;
  }

  @InjectedFieldSignature("com.alravel.presentation.fragment.LangFragment.prefsManager")
  public static void injectPrefsManager(LangFragment instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }
}
