package com.alravel.problem;

import com.alravel.presentation.viewmodel.DisplayerViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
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
public final class DisplayerFragment_MembersInjector {
  @InjectedFieldSignature("com.alravel.problem.DisplayerFragment.factory")
  public static void injectFactory(DisplayerFragment instance, DisplayerViewModel.Factory factory) {
    instance.factory = factory;
  }
}
