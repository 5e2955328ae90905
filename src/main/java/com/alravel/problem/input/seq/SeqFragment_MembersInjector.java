package com.alravel.problem.input.seq;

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
public final class SeqFragment_MembersInjector {
  @InjectedFieldSignature("com.alravel.problem.input.seq.SeqFragment.numberToStringMapper")
  public static void injectNumberToStringMapper(SeqFragment instance,
      NumberToStringMapper numberToStringMapper) {
    instance.numberToStringMapper = numberToStringMapper;
  }
}
