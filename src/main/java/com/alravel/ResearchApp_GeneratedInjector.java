/*
 * Hilt entry point installed in the singleton component, which implements it so it can inject
 * members into the ResearchApp object.
 */
package com.alravel;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ResearchApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ResearchApp_GeneratedInjector {
  void injectResearchApp(ResearchApp researchApp);
}
