/*
 * Dagger bindings for the Green Goals feature. One GreenGoalDataSource per component wraps a
 * SustainabilityApi built here, and the goal, district and chart use cases all read through that
 * single data source. Every other binding is unscoped and rebuilt for each injection. The nested
 * ViewModels module feeds the use cases into the Hilt view model map, and Keys lists the same
 * classes for the factory. The Activities and Fragments interfaces gather the screens' injectors
 * for the activity and fragment components.
 */
package app.rentebex;

import android.content.Context;

import javax.inject.Singleton;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.datastore.AppStorage;
import app.datastore.UserStore;
import app.domain.AppStateProvider;
import app.greenup.campaign.GreenUpQuestMapper;
import app.repository.GreenGoalDataSource;
import app.repository.GreenUpRepository;
import app.repository.PlacementRepository;
import app.usage.StringUsageFormatter;
import app.usage.UsageCardFactory;
import app.usage.UsageCardMapper;
import app.viewmodel.coroutines.ViewModelDependencies;
import app.welcomecard.WelcomeCardManager;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import greenup.RenteBex2CampaignManager;
import greenup.RenteBex2CampaignManagerImpl;
import segmentation.SegmentationRepository;
import sg.com.brilalor.spservices.activity.GreenGoalsDetailActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.SusDashboardHowItWorkActivity_GeneratedInjector;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.SustainabilityApi;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.fragment.susdashboard.ChallengeCardFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.DistrictListFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.DistrictListSelectionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.ProgressiveTargetFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexConsumptionChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexDynamicContentFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexSingaporeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexYourDistrictFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexYourHomeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.susdashboard.SusDashboardHowItWorkFragment_GeneratedInjector;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexChallengeViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexSingaporeViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourDistrictViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel;

/**
 * Green Goals (GreenGoalsDetailActivity): the sustainability API and its data source, the use cases
 * of the goals, the three comparison tabs (your home, your district, Singapore) and the challenge
 * card, and their view models.
 */
@Module
public final class GreenGoalsModule {

  /**
   * Holds only static providers, so it is never instantiated.
   */
  private GreenGoalsModule() {
  }

  /**
   * Singleton: the data source, and the SustainabilityApi it owns, exist once per component, so
   * the tabs' use cases share them. The API is not bound on its own, so nothing reaches it except
   * through this data source.
   */
  @Provides
  @Singleton
  static GreenGoalDataSource greenGoalDataSource(MuleSoftRetrofitBuilder retrofitBuilder,
      FeatureToggleManager featureToggles, ErrorConverter errorConverter, CoroutineContext coroutineContext) {
    // The feature toggles and error converter go to the API, while the coroutine context is handed
    // to the data source, not the API.
    return new GreenGoalDataSource(new SustainabilityApi(retrofitBuilder, featureToggles, errorConverter), coroutineContext);
  }

  /**
   * Unscoped: RenteBexDetailViewModel, RenteBexSingaporeViewModel and
   * SusDashboardHowItWorkViewModel each get their own RenteBexTargetUseCaseImpl, all over the
   * shared data source.
   */
  @Provides
  static RenteBexTargetUseCase renteBexTargetUseCase(StringResolver strings, GreenGoalDataSource dataSource,
      FeatureToggleManager featureToggles) {
    return new RenteBexTargetUseCaseImpl(strings, dataSource, featureToggles);
  }

  /**
   * This GreenUpRepository is the imported app.repository type, not the app.community one that
   * questRepository takes.
   */
  @Provides
  static RenteBex2CampaignManager campaignManager(AppStateProvider config, GreenUpRepository greenUpRepository,
      @ApplicationContext Context context) {
    // A new UserStore is wrapped around the green_goals_user_data preferences for each manager.
    // The preferences object for a name is shared within the process, so managers see each other's
    // writes. GREEN_GOALS_USER_DATA is declared further down but, being a static constant, is
    // usable here.
    return new RenteBex2CampaignManagerImpl(config, greenUpRepository,
        new UserStore(context.getSharedPreferences(GREEN_GOALS_USER_DATA, Context.MODE_PRIVATE)));
  }

  /**
   * Bound as RenteBexScreenUseCase but built as RenteBexHomeUseCaseImpl; RenteBexYourHomeViewModel
   * is its consumer. The usage card factory and formatter are made fresh for each use case and are
   * not shared.
   */
  @Provides
  static RenteBexScreenUseCase renteBexScreenUseCase(StringResolver strings, UserProvider userProvider,
      GreenGoalDataSource dataSource, SegmentationRepository segmentationRepository, UtilitiesProvider utilitiesProvider) {
    return new RenteBexHomeUseCaseImpl(new UsageCardFactory(), new StringUsageFormatter(strings), userProvider, strings,
        dataSource, segmentationRepository, utilitiesProvider);
  }

  /**
   * SusDistrictUseCaseImpl turns the data source's districts into picker items. A district whose
   * premises contain the given premise id is marked as both the user's own and selected, and a
   * success without districts becomes an error. For districts A with premises [p1] and B, asking
   * with p1 marks A. A later mergeDistrictModels call with B then selects B, while A stays under
   * the own-district header.
   */
  @Provides
  static SusDistrictUseCase susDistrictUseCase(GreenGoalDataSource dataSource) {
    return new SusDistrictUseCaseImpl(dataSource);
  }

  /**
   * Each call builds its own card factory, card mapper and consumption mapper; only the user, data
   * source, strings and segmentation come from the graph. The Your District tab uses it together
   * with susDistrictUseCase.
   */
  @Provides
  static DistrictConsumptionUseCase districtConsumptionUseCase(UserProvider userProvider, GreenGoalDataSource dataSource,
      StringResolver strings, SegmentationRepository segmentationRepository) {
    return new DistrictConsumptionUseCaseImpl(userProvider, dataSource, new UsageCardFactory(), new UsageCardMapper(strings),
        new UtilityConsumptionMapperImpl(), segmentationRepository);
  }

  /**
   * Bound as RenteBexUseCase but built as UtilityChartUseCaseImpl, with the same set of fresh
   * mappers as the district use case; RenteBexSingaporeViewModel takes it.
   */
  @Provides
  static RenteBexUseCase renteBexUseCase(UserProvider userProvider, GreenGoalDataSource dataSource, StringResolver strings) {
    return new UtilityChartUseCaseImpl(userProvider, dataSource, new UsageCardFactory(), new UsageCardMapper(strings),
        new UtilityConsumptionMapperImpl(), strings);
  }

  /**
   * Bound as QuestRepository and built as RenteBexChallengeUseCaseImpl. It is unscoped, so
   * whatever it caches, and what clear() drops, belongs to the one view model it was injected
   * into. Its GreenUpRepository parameter is the app.community type, written out in full because
   * the import names the app.repository one.
   */
  @Provides
  static QuestRepository questRepository(UserProvider userProvider, PlacementRepository placementRepository,
      app.community.GreenUpRepository greenUpRepository) {
    return new RenteBexChallengeUseCaseImpl(userProvider, placementRepository, greenUpRepository, new GreenUpQuestMapper());
  }

  /**
   * Name of the preferences file that the campaign manager's UserStore reads and writes; changing
   * it would leave earlier stored values behind in the old file.
   */
  private static final String GREEN_GOALS_USER_DATA = "green_goals_user_data";

  /** The Green Goals activities that the activity component injects; AppComponent.ActivityC extends this. */
  public interface Activities extends GreenGoalsDetailActivity_GeneratedInjector,
      SusDashboardHowItWorkActivity_GeneratedInjector {
  }

  /** The Green Goals fragments that the fragment component injects; AppComponent.FragmentC extends this. */
  public interface Fragments extends RenteBexDetailFragment_GeneratedInjector,
      RenteBexDynamicContentFragment_GeneratedInjector,
      RenteBexConsumptionChartFragment_GeneratedInjector,
      RenteBexYourHomeFragment_GeneratedInjector,
      RenteBexYourDistrictFragment_GeneratedInjector,
      RenteBexSingaporeFragment_GeneratedInjector,
      ChallengeCardFragment_GeneratedInjector,
      ProgressiveTargetFragment_GeneratedInjector,
      DistrictListFragment_GeneratedInjector,
      DistrictListSelectionFragment_GeneratedInjector,
      SusDashboardHowItWorkFragment_GeneratedInjector {
  }

  /** The Green Goals view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    /**
     * Holds only static providers; never instantiated.
     */
    private ViewModels() {
    }

    /**
     * As in the other view model modules, IntoMap with ClassKey files each view model under its
     * class, in the map that Hilt's factory reads through HiltViewModelMap.
     */
    @Provides
    @IntoMap
    @ClassKey(RenteBexDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexDetailViewModel(ViewModelDependencies dependencies, @ApplicationContext Context context,
        UserProvider userProvider, AppStorage appStorage, GreenUpRepository greenUpRepository,
        GreenGoalDataSource dataSource, RenteBexTargetUseCase targetUseCase, RenteBex2CampaignManager campaignManager) {
      // Gets the shared data source directly, and also the target use case and campaign manager
      // built over it. The campaign manager is a new instance with its own UserStore over the
      // green goals file.
      return new RenteBexDetailViewModel(dependencies, context, userProvider, appStorage, greenUpRepository, dataSource,
          targetUseCase, campaignManager);
    }

    @Provides
    @IntoMap
    @ClassKey(RenteBexDynamicContentViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexDynamicContentViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        GreenUpRepository greenUpRepository) {
      // ThemeChallengeRepository has no binding in the graph; a new one is built here over the
      // GreenUpRepository for each view model.
      return new RenteBexDynamicContentViewModel(dependencies, userProvider, new ThemeChallengeRepository(greenUpRepository));
    }

    @Provides
    @IntoMap
    @ClassKey(RenteBexYourHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexYourHomeViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, AppStateProvider appStateProvider, StringResolver strings,
        RenteBexScreenUseCase screenUseCase, WelcomeCardManager chartManager, FeatureToggleManager featureToggles,
        SegmentationRepository segmentationRepository) {
      // The WelcomeCardManager fills the chartManager position, and the screen use case is the
      // RenteBexHomeUseCaseImpl from renteBexScreenUseCase.
      return new RenteBexYourHomeViewModel(dependencies, userProvider, utilitiesProvider, appStateProvider, strings,
          screenUseCase, chartManager, featureToggles, segmentationRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(RenteBexYourDistrictViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexYourDistrictViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, StringResolver strings, SusDistrictUseCase districtUseCase,
        DistrictConsumptionUseCase consumptionUseCase) {
      // Takes both district use cases: the district list comes from SusDistrictUseCaseImpl and the
      // consumption figures from DistrictConsumptionUseCaseImpl.
      return new RenteBexYourDistrictViewModel(dependencies, userProvider, utilitiesProvider, strings, districtUseCase,
          consumptionUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(RenteBexSingaporeViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexSingaporeViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        StringResolver strings, RenteBexTargetUseCase targetUseCase, RenteBexUseCase renteBexUseCase) {
      // Its target use case and chart use case are fresh instances, separate from those of the
      // other view models.
      return new RenteBexSingaporeViewModel(dependencies, userProvider, strings, targetUseCase, renteBexUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(RenteBexChallengeViewModel.class)
    @HiltViewModelMap
    static ViewModel renteBexChallengeViewModel(ViewModelDependencies dependencies, QuestRepository questRepository,
        AssetUrlBuilder assetUrlBuilder) {
      // Receives its own RenteBexChallengeUseCaseImpl as QuestRepository, so its quest cache is
      // not shared with any other screen.
      return new RenteBexChallengeViewModel(dependencies, questRepository, assetUrlBuilder);
    }

    @Provides
    @IntoMap
    @ClassKey(SusDashboardHowItWorkViewModel.class)
    @HiltViewModelMap
    static ViewModel susDashboardHowItWorkViewModel(ViewModelDependencies dependencies,
        RenteBexTargetUseCase targetUseCase) {
      return new SusDashboardHowItWorkViewModel(dependencies, targetUseCase);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    /**
     * Holds only static key providers; never instantiated.
     */
    private Keys() {
    }

    /**
     * Only the keys matter here; the true values are not read. Hilt's factory uses this key set to
     * tell which classes to build from the ViewModels map, so each ClassKey there needs the same
     * class here. The seven entries match the seven view models above.
     */
    @Provides @IntoMap @ClassKey(RenteBexDetailViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexDetailViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(RenteBexDynamicContentViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexDynamicContentViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(RenteBexYourHomeViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexYourHomeViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(RenteBexYourDistrictViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexYourDistrictViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(RenteBexSingaporeViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexSingaporeViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(RenteBexChallengeViewModel.class) @HiltViewModelMap.KeySet
    static Boolean renteBexChallengeViewModelKey() {
      return true;
    }

    @Provides @IntoMap @ClassKey(SusDashboardHowItWorkViewModel.class) @HiltViewModelMap.KeySet
    static Boolean susDashboardHowItWorkViewModelKey() {
      return true;
    }
  }
}
