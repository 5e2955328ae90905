/*
 * Declares the abstract Hilt components of the app, one per scope: singleton, activity-retained,
 * activity, fragment and view-model. Each class implements the injector and entry-point interfaces
 * installed in its component, so the generated Dagger implementation must supply all their
 * methods. The builder entry points chain them: the singleton component exposes the
 * activity-retained builder, that one exposes the activity builder, and the activity component
 * exposes the fragment builder.
 */
package com.alravel;

import com.alravel.presentation.fragment.BuyFragmentEntryPoint;
import com.alravel.presentation.activity.MainActivity_GeneratedInjector;
import com.alravel.presentation.fragment.ChooserFragment_GeneratedInjector;
import com.alravel.presentation.fragment.HistoryFragment_GeneratedInjector;
import com.alravel.presentation.fragment.LangFragment_GeneratedInjector;
import com.alravel.presentation.fragment.MethodFragment_GeneratedInjector;
import com.alravel.problem.DisplayerFragment_GeneratedInjector;
import com.alravel.problem.input.seq.SeqFragment_GeneratedInjector;
import com.alravel.problem.input.simplex.LpFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The components that DaggerResearchApp_HiltComponents_SingletonC implements, as Hilt's processor generates them.
 */
public final class ResearchApp_HiltComponents {
  /**
   * Never instantiated; it only groups the nested component classes.
   */
  private ResearchApp_HiltComponents() {
  }

  @Singleton
  public abstract static class SingletonC implements ResearchApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * MainActivity's injector and BuyFragmentEntryPoint are reached through this component;
   * ActivityEntryPoint supplies the default ViewModel factories for activities.
   */
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      BuyFragmentEntryPoint,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * The two LpFragment injectors are different types with one simple name: the imported one from
   * problem.input.simplex and the one from presentation.fragment, which must be fully qualified to
   * avoid the clash.
   */
  @FragmentScoped
  public abstract static class FragmentC implements ChooserFragment_GeneratedInjector,
      DisplayerFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      LangFragment_GeneratedInjector,
      LpFragment_GeneratedInjector,
      com.alravel.presentation.fragment.LpFragment_GeneratedInjector,
      MethodFragment_GeneratedInjector,
      SeqFragment_GeneratedInjector,
      com.alravel.presentation.fragment.TpFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
  }

  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }
}
