/*
 * Wires the application's object graph for dependency injection as four nested component scopes:
 * application-wide singleton, activity-retained, activity and fragment, plus a view-model scope.
 * Each child component keeps references to its parents, so it can reach their cached objects. The
 * singleton component creates shared services such as billing, locale, preferences, number
 * formatting and the database only once, through lazily cached providers. The same component
 * builds solvers, repositories and use cases anew on each request. Activities, fragments and view
 * models get their dependencies from the component of their scope, either by member injection or
 * through integer-keyed switching providers that construct the requested type.
 */
package com.alravel;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fredporciuncula.flow.preferences.FlowSharedPreferences;
import com.alravel.data.AndroidStringProvider;
import com.alravel.data.RtlProviderImpl;
import com.alravel.di.module.CommonModule_ProvideAppDispatchersFactory;
import com.alravel.di.module.CommonModule_ProvideFlowSharedPreferencesFactory;
import com.alravel.interactor.NumberToStringMapperImpl;
import com.alravel.interactor.RandomFiller;
import com.alravel.interactor.SolStringToStringResMapper;
import com.alravel.interactor.billing.BillingInteractorImpl;
import com.alravel.interactor.locale.LocaleInteractorImpl;
import com.alravel.interactor.locale.LocaleProvider;
import com.alravel.presentation.activity.MainActivity;
import com.alravel.presentation.activity.MainActivity_MembersInjector;
import com.alravel.presentation.fragment.ChooserFragment;
import com.alravel.presentation.fragment.HistoryFragment;
import com.alravel.presentation.fragment.LangFragment;
import com.alravel.presentation.fragment.LangFragment_MembersInjector;
import com.alravel.presentation.fragment.MethodFragment;
import com.alravel.presentation.viewmodel.BillingViewModel;
import com.alravel.presentation.viewmodel.BillingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.presentation.viewmodel.DisplayerViewModel;
import com.alravel.presentation.viewmodel.HistoryViewModel;
import com.alravel.presentation.viewmodel.HistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.presentation.viewmodel.LangViewModel;
import com.alravel.presentation.viewmodel.LangViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.presentation.viewmodel.MainViewModel;
import com.alravel.presentation.viewmodel.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.problem.DisplayerFragment;
import com.alravel.problem.DisplayerFragment_MembersInjector;
import com.alravel.problem.input.ass.AssInputViewModel;
import com.alravel.problem.input.ass.AssInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.problem.input.seq.SeqFragment;
import com.alravel.problem.input.seq.SeqFragment_MembersInjector;
import com.alravel.problem.input.seq.SeqInputViewModel;
import com.alravel.problem.input.seq.SeqInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.problem.input.simplex.LpFragment;
import com.alravel.problem.input.simplex.LpFragment_MembersInjector;
import com.alravel.problem.input.simplex.LpInputViewModel;
import com.alravel.problem.input.simplex.LpInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alravel.problem.input.tp.TpInputViewModel;
import com.alravel.problem.input.tp.TpInputViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import dev.telsarel.data.di.DatabaseModule;
import dev.telsarel.data.di.DatabaseModule_ProvideAppDatabaseFactory;
import dev.telsarel.data.di.DatabaseModule_ProvideProblemDaoFactory;
import dev.telsarel.data.di.SolversModule;
import dev.telsarel.data.di.SolversModule_ProvideAssCommentsGeneratorFactory;
import dev.telsarel.data.di.SolversModule_ProvideAssSolutionHandlerFactory;
import dev.telsarel.data.di.SolversModule_ProvideBabHandlerFactory;
import dev.telsarel.data.di.SolversModule_ProvideSeqCommentsGeneratorFactory;
import dev.telsarel.data.di.SolversModule_ProvideSeqSolutionHandlerFactory;
import dev.telsarel.data.di.SolversModule_ProvideSimplexCommentGeneratorFactory;
import dev.telsarel.data.di.SolversModule_ProvideSimplexSolutionHandlerFactory;
import dev.telsarel.data.di.SolversModule_ProvideTransCommentGeneratorImplFactory;
import dev.telsarel.data.di.SolversModule_ProvideTransportSolutionHandlerFactory;
import dev.telsarel.data.extentions.FractionReducerImpl;
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper;
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper;
import dev.telsarel.data.mapper.ProblemModelToStringProblemMapper;
import dev.telsarel.data.mapper.ProblemsToStringMapper;
import dev.telsarel.data.mapper.SimplexProblemToProblemModelMapper;
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl;
import dev.telsarel.data.prefs.PrefsManager;
import dev.telsarel.data.problems.ProblemsValidator;
import dev.telsarel.data.repository.AssSolveRepositoryImpl;
import dev.telsarel.data.repository.ProblemsRepositoryImpl;
import dev.telsarel.data.repository.SeqSolveRepositoryImpl;
import dev.telsarel.data.repository.SimplexSolveRepositoryImpl;
import dev.telsarel.data.repository.TransportSolveRepositoryImpl;
import dev.telsarel.data.room.AppDatabase;
import dev.telsarel.data.room.ProblemDao;
import dev.telsarel.data.usecase.FetchProblemsCountUseCase;
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase;
import dev.telsarel.data.usecase.LaunchBillingUseCase;
import dev.telsarel.data.usecase.ObserveBillingStateUseCase;
import dev.telsarel.data.usecase.ObservePremiumPriceUseCase;
import dev.telsarel.data.usecase.SaveStringProblemUseCase;
import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.billing.BillingInteractor;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.domain.number.FractionReducer;
import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.domain.problems.SolveIntent;
import dev.telsarel.domain.usecase.FetchHistoryProblemsUseCase;
import dev.telsarel.domain.usecase.ProvidePremiumPriceUseCase;
import dev.telsarel.domain.usecase.problems.AssCreateProblemUseCase;
import dev.telsarel.domain.usecase.problems.SeqCreateProblemUseCase;
import dev.telsarel.domain.usecase.problems.SimplexCreateProblemUseCase;
import dev.telsarel.domain.usecase.problems.SolveProblemUseCase;
import dev.telsarel.domain.usecase.problems.TransportCreateProblemUseCase;
import dev.telsarel.solver.assignment.AssCommentsGenerator;
import dev.telsarel.solver.assignment.AssSolutionHandler;
import dev.telsarel.solver.sequencing.SeqCommentsGenerator;
import dev.telsarel.solver.sequencing.SeqSolutionHandler;
import dev.telsarel.solver.simplex.SimplexSolutionHandler;
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;
import dev.telsarel.solver.transport.TransportSolutionHandler;
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point to the graph. Callers get a Builder, supply the application context module and
 * receive the singleton component. Every other component is reached from that one through its
 * builder methods.
 */
public abstract class DaggerResearchApp_HiltComponents_SingletonC {
  /**
   * Returns a new Builder on each call, so module instances are never shared between two builds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules the singleton component needs. Only the application context module has a
   * setter. The database and solvers modules are always created here, because nothing in this
   * Builder assigns them before build.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private SolversModule solversModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing context shows up here rather than at
     * the first injection.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ResearchApp_HiltComponents.SingletonC build() {
      // Fails the build if applicationContextModule was never set. Every Context-dependent object
      // further down, such as preferences, the database and billing, reads it through this module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // No method of this Builder assigns the field, so this branch always runs and build supplies
      // a default module. The solvers check below works the same way.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (solversModule == null) {
        this.solversModule = new SolversModule();
      }
      // Each build returns a separate SingletonCImpl with its own cached providers. Two builds
      // therefore never share singletons such as the database or the billing interactor.
      return new SingletonCImpl(applicationContextModule, databaseModule, solversModule);
    }
  }

  /**
   * Creates an activity-retained component bound to the given singleton component. Each build
   * yields a new retained component with its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ResearchApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity for an activity component. The component is tied to the retained
   * component that created this builder, so activities under one retained component share its
   * state.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with checkNotNull instead of producing a half-built component.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ResearchApp_HiltComponents.ActivityC build() {
      // build requires activity() to have been called first, otherwise the requirement check
      // fails.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Collects the Fragment for a fragment component. The component is bound to the singleton,
   * retained and activity components passed in by ActivityCImpl.fragmentComponentBuilder.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ResearchApp_HiltComponents.FragmentC build() {
      // fragment() must be called before build, otherwise the requirement check fails.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle for one view-model component. Both
   * setters must be called before build.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ResearchApp_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a missing handle or lifecycle fails here. If both
      // are missing, the handle check fails first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-model scope component. It exposes a map from view-model class name to provider, which the
   * view-model factory uses to construct the requested ViewModel. None of its providers cache, so
   * each lookup builds a new view model with new use cases.
   */
  private static final class ViewModelCImpl extends ResearchApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to the switching providers, so they can call the private use-case
     * factory methods on this component.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain SwitchingProviders without DoubleCheck or SingleCheck. Each get() constructs a new
     * view model, and caching the instance is left to the ViewModel store that calls them.
     */
    private Provider<AssInputViewModel> assInputViewModelProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<LangViewModel> langViewModelProvider;

    private Provider<LpInputViewModel> lpInputViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<SeqInputViewModel> seqInputViewModelProvider;

    private Provider<TpInputViewModel> tpInputViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new use case on each call. It wraps a new ProblemsRepositoryImpl from the
     * singleton component and the app dispatchers from the common module. Only the database behind
     * the repository is shared.
     */
    private SaveStringProblemUseCase saveStringProblemUseCase() {
      return new SaveStringProblemUseCase(singletonCImpl.problemsRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private FetchRandomFillStatusUseCase fetchRandomFillStatusUseCase() {
      return new FetchRandomFillStatusUseCase(singletonCImpl.prefsManager(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    /**
     * The filler shares the singleton's cached NumberToStringMapper, so random values are
     * formatted with the same locale and fraction settings as the rest of the app.
     */
    private RandomFiller randomFiller() {
      return new RandomFiller(singletonCImpl.provideNumberToStringMapperProvider.get());
    }

    private AssCreateProblemUseCase assCreateProblemUseCase() {
      return new AssCreateProblemUseCase(singletonCImpl.assSolveRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    /**
     * The billing state and premium price use cases both wrap the single cached billing
     * interactor. Every view model therefore observes the same billing source.
     */
    private ObserveBillingStateUseCase observeBillingStateUseCase() {
      return new ObserveBillingStateUseCase(singletonCImpl.provideBillingProvider.get(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private ObservePremiumPriceUseCase observePremiumPriceUseCase() {
      return new ObservePremiumPriceUseCase(singletonCImpl.provideBillingProvider.get(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private FetchProblemsCountUseCase fetchProblemsCountUseCase() {
      return new FetchProblemsCountUseCase(singletonCImpl.problemsRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private FetchHistoryProblemsUseCase fetchHistoryProblemsUseCase() {
      return new FetchHistoryProblemsUseCase(singletonCImpl.problemsRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    /**
     * Each call builds a full simplex repository chain: validator, simplex and branch-and-bound
     * handlers, and mappers. HistoryViewModel and LpInputViewModel each get their own chain.
     */
    private SimplexCreateProblemUseCase simplexCreateProblemUseCase() {
      return new SimplexCreateProblemUseCase(singletonCImpl.simplexSolveRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private TransportCreateProblemUseCase transportCreateProblemUseCase() {
      return new TransportCreateProblemUseCase(singletonCImpl.transportSolveRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private SeqCreateProblemUseCase seqCreateProblemUseCase() {
      return new SeqCreateProblemUseCase(singletonCImpl.seqSolveRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    /**
     * Assigns ids 0 to 7, one per view model, in the same order as the cases in
     * SwitchingProvider.get. An id here that matches no case makes get throw an AssertionError.
     */
    private void initialize(SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.assInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.billingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.langViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.lpInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.seqInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.tpInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class-name strings, and the raw casts let each typed provider
      // stand in as a Provider of ViewModel. The eight keys here must match the eight names that
      // ActivityCImpl.getViewModelKeys returns, so adding a view model means changing both places
      // as well as the switch.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(8).put("com.alravel.problem.input.ass.AssInputViewModel", ((Provider) (assInputViewModelProvider))).put("com.alravel.presentation.viewmodel.BillingViewModel", ((Provider) (billingViewModelProvider))).put("com.alravel.presentation.viewmodel.HistoryViewModel", ((Provider) (historyViewModelProvider))).put("com.alravel.presentation.viewmodel.LangViewModel", ((Provider) (langViewModelProvider))).put("com.alravel.problem.input.simplex.LpInputViewModel", ((Provider) (lpInputViewModelProvider))).put("com.alravel.presentation.viewmodel.MainViewModel", ((Provider) (mainViewModelProvider))).put("com.alravel.problem.input.seq.SeqInputViewModel", ((Provider) (seqInputViewModelProvider))).put("com.alravel.problem.input.tp.TpInputViewModel", ((Provider) (tpInputViewModelProvider))).build();
    }

    /**
     * One class serves all eight view-model providers. It picks what to construct by id, which
     * avoids a separate provider class per type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatches on the id fixed at construction. The unchecked cast to T is correct only
        // because initialize pairs each id with the provider field of the matching type.
        switch (id) {
          case 0: // com.alravel.problem.input.ass.AssInputViewModel 
          // The four input view models (ids 0, 4, 6 and 7) take the same first four dependencies:
          // save use case, random-fill status use case, a new PrefsManager and a new RandomFiller.
          // They differ only in the create-problem use case for their problem type.
          return (T) new AssInputViewModel(viewModelCImpl.saveStringProblemUseCase(), viewModelCImpl.fetchRandomFillStatusUseCase(), singletonCImpl.prefsManager(), viewModelCImpl.randomFiller(), viewModelCImpl.assCreateProblemUseCase());

          case 1: // com.alravel.presentation.viewmodel.BillingViewModel 
          // Gets fresh billing and count use cases together with the singleton LocaleProvider, so
          // price and locale data come from app-wide shared objects.
          return (T) new BillingViewModel(viewModelCImpl.observeBillingStateUseCase(), viewModelCImpl.observePremiumPriceUseCase(), viewModelCImpl.fetchProblemsCountUseCase(), singletonCImpl.provideLocaleProvider.get());

          case 2: // com.alravel.presentation.viewmodel.HistoryViewModel 
          // History needs the create use cases for all four problem types, so one get call builds
          // four separate repository chains plus a fetch use case.
          return (T) new HistoryViewModel(viewModelCImpl.fetchHistoryProblemsUseCase(), new ProblemsToStringMapper(), viewModelCImpl.simplexCreateProblemUseCase(), viewModelCImpl.transportCreateProblemUseCase(), viewModelCImpl.assCreateProblemUseCase(), viewModelCImpl.seqCreateProblemUseCase());

          case 3: // com.alravel.presentation.viewmodel.LangViewModel 
          return (T) new LangViewModel(singletonCImpl.provideLocaleProvider.get(), singletonCImpl.prefsManager());

          case 4: // com.alravel.problem.input.simplex.LpInputViewModel 
          return (T) new LpInputViewModel(viewModelCImpl.saveStringProblemUseCase(), viewModelCImpl.fetchRandomFillStatusUseCase(), singletonCImpl.prefsManager(), viewModelCImpl.randomFiller(), viewModelCImpl.simplexCreateProblemUseCase());

          case 5: // com.alravel.presentation.viewmodel.MainViewModel 
          // Depends only on the singleton LocaleProvider, so the activity's view model and
          // LangViewModel see the same locale object.
          return (T) new MainViewModel(singletonCImpl.provideLocaleProvider.get());

          case 6: // com.alravel.problem.input.seq.SeqInputViewModel 
          return (T) new SeqInputViewModel(viewModelCImpl.saveStringProblemUseCase(), viewModelCImpl.fetchRandomFillStatusUseCase(), singletonCImpl.prefsManager(), viewModelCImpl.randomFiller(), viewModelCImpl.seqCreateProblemUseCase());

          case 7: // com.alravel.problem.input.tp.TpInputViewModel 
          return (T) new TpInputViewModel(viewModelCImpl.saveStringProblemUseCase(), viewModelCImpl.fetchRandomFillStatusUseCase(), singletonCImpl.prefsManager(), viewModelCImpl.randomFiller(), viewModelCImpl.transportCreateProblemUseCase());

          // Reached only for an id with no case above. The ids 0 to 7 set in initialize all have
          // cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity scope component. It injects MainActivity, hands out billing use cases and connects
   * the activity to the view-model factory and to fragment components. It holds no cached
   * providers of its own.
   */
  private static final class ActivityCImpl extends ResearchApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public ProvidePremiumPriceUseCase providePremiumPriceUseCase() {
      // Both billing use cases come back new on each call but wrap the singleton billing
      // interactor. Two calls give distinct use cases over one shared interactor.
      return new ProvidePremiumPriceUseCase(singletonCImpl.provideBillingProvider.get(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    @Override
    public LaunchBillingUseCase provideLaunchBillingUseCase() {
      return new LaunchBillingUseCase(singletonCImpl.provideBillingProvider.get(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call passes the key set and a new ViewModelCBuilder. A view model created through
      // this factory gets its own ViewModelCImpl, and with it its own providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    public Set<String> getViewModelKeys() {
      // Builds the set of eight view-model keys from each view model's key module. It must stay in
      // step with ViewModelCImpl.getHiltViewModelMap, as noted there.
      return SetBuilder.<String>newSetBuilder(8).add(AssInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BillingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LangViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SeqInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components get this activity component as their parent, so fragment-level lookups
      // such as getHiltInternalFactoryFactory can be delegated back to it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity receives the same cached billing interactor that the view models and
      // LpFragment and TpFragment receive, so purchase state is shared app-wide.
      MainActivity_MembersInjector.injectBillingInteractor(instance, singletonCImpl.provideBillingProvider.get());
      return instance;
    }
  }

  /**
   * Fragment scope component. It member-injects the fragments that declare dependencies and owns
   * the factory that builds DisplayerViewModel from a SolveIntent.
   */
  private static final class FragmentCImpl extends ResearchApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Wrapped in SingleCheck in initialize. Within one fragment component, every injection gets
     * the same factory object.
     */
    private Provider<DisplayerViewModel.Factory> factoryProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      initialize(fragmentParam);

    }

    private SolveProblemUseCase solveProblemUseCase() {
      // A new solve use case is built with one fresh repository for each of the four problem
      // types. DisplayerViewModel.Factory calls this on each create, so every displayed solution
      // gets its own solver chain.
      return new SolveProblemUseCase(singletonCImpl.simplexSolveRepositoryImpl(), singletonCImpl.transportSolveRepositoryImpl(), singletonCImpl.assSolveRepositoryImpl(), singletonCImpl.seqSolveRepositoryImpl(), CommonModule_ProvideAppDispatchersFactory.provideAppDispatchers());
    }

    private void initialize(final Fragment fragmentParam) {
      // SingleCheck caches the first factory built. Id 0 is the only case the fragment-level
      // switch handles.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<DisplayerViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    @Override
    public void injectLangFragment(LangFragment langFragment) {
      injectLangFragment2(langFragment);
    }

    /**
     * These fragments declare nothing to inject, so the method is empty. The same holds for
     * MethodFragment and HistoryFragment below.
     */
    @Override
    public void injectChooserFragment(ChooserFragment chooserFragment) {
    }

    @Override
    public void injectMethodFragment(MethodFragment methodFragment) {
    }

    @Override
    public void injectDisplayerFragment(DisplayerFragment displayerFragment) {
      injectDisplayerFragment2(displayerFragment);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment historyFragment) {
    }

    @Override
    public void injectSeqFragment(SeqFragment seqFragment) {
      injectSeqFragment2(seqFragment);
    }

    /**
     * This overload serves the LpFragment in the simplex input package, which needs only the
     * number mapper. The overload below serves a same-named class in the presentation package.
     */
    @Override
    public void injectLpFragment(LpFragment lpFragment) {
      injectLpFragment2(lpFragment);
    }

    @Override
    public void injectLpFragment(com.alravel.presentation.fragment.LpFragment lpFragment) {
      // The singleton provider hands out the domain BillingInteractor type, and the cast to the
      // interactor package's BillingInteractor succeeds only if the cached instance implements
      // both. Otherwise injection throws ClassCastException. TpFragment below relies on the same
      // cast.
      com.alravel.presentation.fragment.LpFragment_MembersInjector.injectBillingInteractor(lpFragment, (com.alravel.interactor.billing.BillingInteractor) singletonCImpl.provideBillingProvider.get());
    }

    @Override
    public void injectTpFragment(com.alravel.presentation.fragment.TpFragment tpFragment) {
      com.alravel.presentation.fragment.TpFragment_MembersInjector.injectBillingInteractor(tpFragment, (com.alravel.interactor.billing.BillingInteractor) singletonCImpl.provideBillingProvider.get());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, with the same key set and a new view-model
      // component for each view model created.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private LangFragment injectLangFragment2(LangFragment instance) {
      // The fragment gets the singleton LocaleProvider as its locale interactor and a new
      // PrefsManager, which wraps the shared FlowSharedPreferences.
      LangFragment_MembersInjector.injectLocaleInteractor(instance, singletonCImpl.provideLocaleProvider.get());
      LangFragment_MembersInjector.injectPrefsManager(instance, singletonCImpl.prefsManager());
      return instance;
    }

    private DisplayerFragment injectDisplayerFragment2(DisplayerFragment instance) {
      // get() on the SingleCheck provider returns the same factory for every DisplayerFragment
      // injected through this component.
      DisplayerFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    private SeqFragment injectSeqFragment2(SeqFragment instance) {
      // SeqFragment and LpFragment share the singleton NumberToStringMapper, so numbers typed in
      // and numbers shown use one formatter.
      SeqFragment_MembersInjector.injectNumberToStringMapper(instance, singletonCImpl.provideNumberToStringMapperProvider.get());
      return instance;
    }

    private LpFragment injectLpFragment2(LpFragment instance) {
      LpFragment_MembersInjector.injectNumberToStringMapper(instance, singletonCImpl.provideNumberToStringMapperProvider.get());
      return instance;
    }

    /**
     * Fragment-level switching provider. It handles only id 0, which builds the assisted factory
     * for DisplayerViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alravel.presentation.viewmodel.DisplayerViewModel.Factory 
          // Returns an anonymous factory. The SolveIntent comes from the caller at create time,
          // and each call builds a new DisplayerViewModel with a new solve use case, a new
          // PrefsManager and a new result mapper.
          return (T) new DisplayerViewModel.Factory() {
            @Override
            public DisplayerViewModel create(SolveIntent intent) {
              return new DisplayerViewModel(intent, fragmentCImpl.solveProblemUseCase(), singletonCImpl.prefsManager(), new SolStringToStringResMapper());
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained scope component. It holds one lifecycle object and creates activity
   * components that share it.
   */
  private static final class ActivityRetainedCImpl extends ResearchApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle return one cached lifecycle for this
      // retained component, created on the first call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new ActivityCBuilder bound to this retained component and to the
      // singleton component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles only id 0, the retained lifecycle, and delegates its creation to the lifecycle
     * module.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application-wide component. Initialize wraps the provider of each shared service in
   * DoubleCheck, so it is created once on first use. Other private methods build fresh helpers,
   * solvers and repositories per call on top of those shared services.
   */
  private static final class SingletonCImpl extends ResearchApp_HiltComponents.SingletonC {
    private final DatabaseModule databaseModule;

    private final SolversModule solversModule;

    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields typed by interface (FlowSharedPreferences, BillingInteractor,
     * LocaleProvider, RtlProvider, StringProvider, FractionReducer, NumberToStringMapper,
     * AppDatabase) are the DoubleCheck-cached ones that the rest of the graph reads.
     */
    private Provider<FlowSharedPreferences> provideFlowSharedPreferencesProvider;

    private Provider<BillingInteractor> provideBillingProvider;

    private Provider<LocaleProvider> provideLocaleProvider;

    /**
     * Uncached switching providers for the implementation classes. They exist only as inputs to
     * the DoubleCheck wrappers in initialize, and a direct get() on them would construct a new
     * instance each time.
     */
    private Provider<BillingInteractorImpl> billingInteractorImplProvider;

    private Provider<LocaleInteractorImpl> localeInteractorImplProvider;

    private Provider<RtlProvider> provideRtlProvider;

    private Provider<RtlProviderImpl> rtlProviderImplProvider;

    private Provider<StringProvider> provideStringProvider;

    private Provider<AndroidStringProvider> androidStringProvider;

    private Provider<FractionReducer> provideFractionReducerProvider;

    private Provider<NumberToStringMapperImpl> numberToStringMapperImplProvider;

    private Provider<NumberToStringMapper> provideNumberToStringMapperProvider;

    private Provider<FractionReducerImpl> fractionReducerImplProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, SolversModule solversModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.solversModule = solversModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(applicationContextModuleParam, databaseModuleParam, solversModuleParam);

    }

    /**
     * A new factory per call, wrapping the single cached FlowSharedPreferences. The shared state
     * sits in that preferences object, not in this factory.
     */
    private PrefsLiveDataFactoryImpl prefsLiveDataFactoryImpl() {
      return new PrefsLiveDataFactoryImpl(provideFlowSharedPreferencesProvider.get());
    }

    private PrefsManager prefsManager() {
      // Every call returns a new PrefsManager. All of them read the application Context and the
      // one cached FlowSharedPreferences, so they see the same stored values.
      return new PrefsManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), prefsLiveDataFactoryImpl());
    }

    private SimplexCommentGeneratorImpl simplexCommentGeneratorImpl() {
      // Combines the cached RTL, string and number providers. A new generator is built on each
      // call, so the simplex and branch-and-bound handlers built below each get their own.
      return SolversModule_ProvideSimplexCommentGeneratorFactory.provideSimplexCommentGenerator(solversModule, provideRtlProvider.get(), provideStringProvider.get(), provideNumberToStringMapperProvider.get());
    }

    private SimplexSolutionHandler simplexSolutionHandler() {
      return SolversModule_ProvideSimplexSolutionHandlerFactory.provideSimplexSolutionHandler(solversModule, simplexCommentGeneratorImpl());
    }

    private BranchBoundSolutionHandler branchBoundSolutionHandler() {
      return SolversModule_ProvideBabHandlerFactory.provideBabHandler(solversModule, simplexCommentGeneratorImpl());
    }

    private OrSolutionResultToSolutionResultMapper orSolutionResultToSolutionResultMapper() {
      return new OrSolutionResultToSolutionResultMapper(new SimplexProblemToProblemModelMapper());
    }

    private SimplexSolveRepositoryImpl simplexSolveRepositoryImpl() {
      // Each call assembles a new repository: a new validator, a new simplex handler, a new
      // branch-and-bound handler and two new mappers. Only the cached providers underneath are
      // shared.
      return new SimplexSolveRepositoryImpl(new ProblemsValidator(), simplexSolutionHandler(), branchBoundSolutionHandler(), new ProblemModelToOldSolutionHandlerMapper(), orSolutionResultToSolutionResultMapper());
    }

    private TransCommentGeneratorImpl transCommentGeneratorImpl() {
      return SolversModule_ProvideTransCommentGeneratorImplFactory.provideTransCommentGeneratorImpl(solversModule, provideRtlProvider.get(), provideStringProvider.get());
    }

    private TransportSolutionHandler transportSolutionHandler() {
      return SolversModule_ProvideTransportSolutionHandlerFactory.provideTransportSolutionHandler(solversModule, transCommentGeneratorImpl());
    }

    private TransportSolveRepositoryImpl transportSolveRepositoryImpl() {
      // The transport, assignment and sequencing repositories all follow one pattern: a new
      // ProblemsValidator plus a solution handler built over a fresh comment generator.
      return new TransportSolveRepositoryImpl(new ProblemsValidator(), transportSolutionHandler());
    }

    private AssCommentsGenerator assCommentsGenerator() {
      return SolversModule_ProvideAssCommentsGeneratorFactory.provideAssCommentsGenerator(solversModule, provideRtlProvider.get(), provideStringProvider.get());
    }

    private AssSolutionHandler assSolutionHandler() {
      return SolversModule_ProvideAssSolutionHandlerFactory.provideAssSolutionHandler(solversModule, assCommentsGenerator());
    }

    private AssSolveRepositoryImpl assSolveRepositoryImpl() {
      return new AssSolveRepositoryImpl(new ProblemsValidator(), assSolutionHandler());
    }

    private SeqCommentsGenerator seqCommentsGenerator() {
      // Unlike the simplex generator, the sequencing generator gets no RTL provider. It uses only
      // strings and the number mapper.
      return SolversModule_ProvideSeqCommentsGeneratorFactory.provideSeqCommentsGenerator(solversModule, provideStringProvider.get(), provideNumberToStringMapperProvider.get());
    }

    private SeqSolutionHandler seqSolutionHandler() {
      return SolversModule_ProvideSeqSolutionHandlerFactory.provideSeqSolutionHandler(solversModule, seqCommentsGenerator());
    }

    private SeqSolveRepositoryImpl seqSolveRepositoryImpl() {
      return new SeqSolveRepositoryImpl(new ProblemsValidator(), seqSolutionHandler());
    }

    private AppDatabase appDatabase() {
      // Returns the single AppDatabase, created on first access through DoubleCheck with the
      // application Context.
      return provideAppDatabaseProvider.get();
    }

    private ProblemDao problemDao() {
      // A DAO is obtained from the database module on each call, but always from the same cached
      // AppDatabase.
      return DatabaseModule_ProvideProblemDaoFactory.provideProblemDao(databaseModule, appDatabase());
    }

    private ProblemModelToStringProblemMapper problemModelToStringProblemMapper() {
      return new ProblemModelToStringProblemMapper(provideNumberToStringMapperProvider.get());
    }

    private ProblemsRepositoryImpl problemsRepositoryImpl() {
      // Couples a DAO from the shared database with a mapper using the cached number formatter.
      // Every use case that needs problem storage gets a new repository over that one database.
      return new ProblemsRepositoryImpl(problemDao(), problemModelToStringProblemMapper());
    }

    /**
     * The order of assignments here is free, for example the number mapper's id 5 is wired after
     * the fraction reducer's id 6. The reason is that SwitchingProvider.get reads these fields
     * only when called, and no get runs until initialize has finished.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final SolversModule solversModuleParam) {
      this.provideFlowSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<FlowSharedPreferences>(singletonCImpl, 1));
      this.billingInteractorImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      // The raw cast lets the implementation provider feed a DoubleCheck typed by interface. This
      // caching is what makes billing, locale, RTL, string, fraction and number services
      // singletons.
      this.provideBillingProvider = DoubleCheck.provider((Provider) billingInteractorImplProvider);
      this.localeInteractorImplProvider = new SwitchingProvider<>(singletonCImpl, 2);
      this.provideLocaleProvider = DoubleCheck.provider((Provider) localeInteractorImplProvider);
      this.rtlProviderImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      this.provideRtlProvider = DoubleCheck.provider((Provider) rtlProviderImplProvider);
      this.androidStringProvider = new SwitchingProvider<>(singletonCImpl, 4);
      this.provideStringProvider = DoubleCheck.provider((Provider) androidStringProvider);
      this.fractionReducerImplProvider = new SwitchingProvider<>(singletonCImpl, 6);
      this.provideFractionReducerProvider = DoubleCheck.provider((Provider) fractionReducerImplProvider);
      this.numberToStringMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      this.provideNumberToStringMapperProvider = DoubleCheck.provider((Provider) numberToStringMapperImplProvider);
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 7));
    }

    @Override
    public void injectResearchApp(ResearchApp researchApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set contributes no value for the fragment getContext fix flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder for an activity-retained component rooted at this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Singleton-level switching provider for ids 0 to 7. It reads sibling providers lazily through
     * singletonCImpl, so dependencies between singletons resolve on first use.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alravel.interactor.billing.BillingInteractorImpl 
          // Billing and locale interactors take the application Context and a new PrefsManager.
          // Both are created once, through their DoubleCheck wrappers.
          return (T) new BillingInteractorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.prefsManager());

          case 1: // com.fredporciuncula.flow.preferences.FlowSharedPreferences 
          return (T) CommonModule_ProvideFlowSharedPreferencesFactory.provideFlowSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.alravel.interactor.locale.LocaleInteractorImpl 
          return (T) new LocaleInteractorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.prefsManager());

          case 3: // com.alravel.data.RtlProviderImpl 
          // Depends on the cached LocaleProvider, so the first RTL lookup also creates the locale
          // interactor if it does not exist yet.
          return (T) new RtlProviderImpl(singletonCImpl.provideLocaleProvider.get());

          case 4: // com.alravel.data.AndroidStringProvider 
          return (T) new AndroidStringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new SolStringToStringResMapper());

          case 5: // com.alravel.interactor.NumberToStringMapperImpl 
          // Pulls in the cached locale provider and fraction reducer. Its creation can trigger
          // theirs, and it reads preferences through a new PrefsManager.
          return (T) new NumberToStringMapperImpl(singletonCImpl.provideLocaleProvider.get(), singletonCImpl.prefsManager(), singletonCImpl.provideFractionReducerProvider.get());

          case 6: // com.alravel.data.extentions.FractionReducerImpl 
          return (T) new FractionReducerImpl();

          case 7: // dev.telsarel.data.room.AppDatabase 
          // The database is built from the database module and the application Context. This case
          // runs once, since its provider is wrapped in DoubleCheck.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Only ids 0 to 7 are assigned in initialize, each one with a case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
