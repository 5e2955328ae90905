package com.alravel.problem.input.simplex;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dev.telsarel.domain.number.NumberToStringMapper;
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
public final class LpFragment_MembersInjector {
  @InjectedFieldSignature("com.alravel.problem.input.simplex.LpFragment.numberToStringMapper")
  public static void injectNumberToStringMapper(LpFragment instance,
      NumberToStringMapper numberToStringMapper) {
    instance.numberToStringMapper = numberToStringMapper;
  }
}
