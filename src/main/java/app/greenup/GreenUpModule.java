/*
 * Wires the feature's API clients, repositories and screen view models into the dependency graph
 * through static Dagger provider methods. Lower bindings feed higher ones. The API client backs
 * the REST repository, and that repository backs the report, rewards and quest repositories. A
 * second repository, built from three API clients and shared caches, backs the plant level use
 * case and most challenge detail view models. Bindings marked @Singleton are built once per
 * component and shared by every consumer, while unscoped ones are built again for each injection.
 * The nested ViewModels module adds one factory per view model class to Hilt's view model map, and
 * the nested Keys module lists the same classes in the matching key set.
 */
package app.greenup;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

import app.analytics.StringResolver;
import app.community.GreenUpRepositoryImpl;
import app.datastore.GreenUpCaches;
import app.domain.AppStateProvider;
import app.domain.GreenAccountRepository;
import app.domain.PlantLevelRepository;
import app.domain.PlantLevelUseCaseImpl;
import app.greenup.campaign.RevampCycleCalculator;
import app.datastore.AppStorage;
import app.repository.CommunityRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import greenup.QuestDetailUseCase;
import sg.com.brilalor.spservices.api.CheeseFactoryApi;
import sg.com.brilalor.spservices.api.GreenUpApi;
import sg.com.brilalor.spservices.api.GreenUpApi_Factory;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.OneUpApi;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel;
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2;
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel;
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModelV2;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import greenup.GreenUpQuestRepository;
import app.community.GreenUpQuestRepositoryImpl;
import sg.com.brilalor.spservices.viewmodel.RewardsViewModelV2;
import app.repository.PlacementRepository;
import app.analytics.TrackingService;
import app.datastore.PersonaCaches;
import app.repository.PersonaRepository;
import app.repository.PersonaRepositoryImpl;
import app.repository.UserAccessHelper;
import com.google.gson.Gson;
import sg.com.brilalor.spservices.api.ProfileApi;
import sg.com.brilalor.spservices.model.community.PlantViewFactory;
import sg.com.brilalor.spservices.viewmodel.CommunityLevelsViewModel;
import app.domain.FeatureToggleStore;
import app.domain.FirebaseDynamicLinkService;
import app.domain.ShareLinkGenerator;
import app.domain.ShareLinkGeneratorImpl;
import app.repository.AppReviewProvider;
import app.share2.ShareContext;
import app.util.DefaultUrlBuilder;
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.PromocodeChallengeDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.QuizDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.QuizViewModel;
import sg.com.brilalor.spservices.viewmodel.StampChallengeDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.UnlockChallengeDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.OpenWebviewDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.MiniGameDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.ThemeChallengeDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.GreenUpQuestDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.InviteFriendViewModel;
import sg.com.brilalor.spservices.viewmodel.GiftsViewModel;
import sg.com.brilalor.spservices.viewmodel.VoucherDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.PersonaResultViewModel;
import sg.com.brilalor.spservices.viewmodel.PersonaViewModel;

/**
 * GreenUP: the REST client and repository (quests, stats, Taltania rewards, reports), the
 * GraphQL-side repository (green account, tiers, themes, claims) and the plant level (levels, safe
 * zone, cycle). OneUpApi, GreenUpCaches and
 * QuestDetailUseCase are provided by app.di3.DataModule.
 */
@Module
public final class GreenUpModule {

  /**
   * Scoped as a singleton, so every repository and view model that takes this client shares one
   * instance.
   */
  @Provides
  @Singleton
  static GreenUpApi greenUpApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    // Construction goes through the factory class's static newInstance, which takes the request
    // builder first and then the error converter.
    return GreenUpApi_Factory.newInstance(builder, errorConverter);
  }

  /**
   * Binds the REST-side repository type from app.community. Two unrelated repository types share
   * the simple name GreenUpRepository, so every use of either one in this module spells out its
   * package. This one wraps only the API client.
   */
  @Provides
  @Singleton
  static app.community.GreenUpRepository greenUpRestRepository(GreenUpApi api) {
    return new GreenUpRepositoryImpl(api);
  }

  /**
   * The other repository type, from app.repository, combines three API clients with the shared
   * caches and receives the injected coroutine context. Because it is a singleton, one set of
   * caches backs every view model that takes it and also the plant level use case.
   */
  @Provides
  @Singleton
  static app.repository.GreenUpRepository greenUpRepository(OneUpApi oneUpApi, JarvisApi jarvisApi,
      CheeseFactoryApi cheeseFactoryApi, GreenUpCaches caches, CoroutineContext coroutineContext) {
    return new CommunityRepository(oneUpApi, jarvisApi, cheeseFactoryApi, caches, coroutineContext);
  }

  /**
   * A single instance that is shared by the plant level use case and the levels screen view model.
   * It needs only the string resolver.
   */
  @Provides
  @Singleton
  static GreenAccountRepository greenAccountRepository(StringResolver strings) {
    return new GreenAccountRepository(strings);
  }

  /**
   * Dagger binds by return type, not by method name, so this method supplies every injected
   * app.domain.UriResolver. The stamp, unlock, mini game, web view, promo code, theme and quiz
   * detail view models take it.
   */
  @Provides
  @Singleton
  static app.domain.UriResolver deepLinkHandler(CoroutineContext coroutineContext, PlacementRepository placements) {
    return new app.domain.EcoBoardDeepLinkProcessorImpl(coroutineContext, placements);
  }

  /**
   * Unscoped, so each injection gets a new report repository, though every one of them wraps the
   * same singleton REST repository. The report view model is its only consumer here.
   */
  @Provides
  static greenup.GreenUpReportRepository greenUpReportRepository(app.community.GreenUpRepository greenUpRepository) {
    return new greenup.GreenUpReportRepositoryImpl(greenUpRepository);
  }

  /**
   * Builds a new instance per injection around the OneUpApi client, which this module takes but
   * does not provide.
   */
  @Provides
  static datasource.CarbonFootprintRepositoryV2 carbonFootprintRepository(OneUpApi oneUpApi) {
    return new datasource.CarbonFootprintRepositoryV2(oneUpApi);
  }

  /**
   * Unscoped, so the levels screen view model and each plant level use case get separate
   * calculators, all built from the same app state provider.
   */
  @Provides
  static RevampCycleCalculator revampCycleCalculator(AppStateProvider appStateProvider) {
    return new RevampCycleCalculator(appStateProvider);
  }

  /**
   * The implementation is bound as PlantLevelRepository, so consumers see only that interface. For
   * example, creating ActivityDetailViewModel builds a fresh use case and a fresh cycle calculator
   * for it. The community repository and green account repository passed into that use case are
   * still the shared singletons.
   */
  @Provides
  static PlantLevelRepository plantLevelRepository(app.repository.GreenUpRepository repository,
      GreenAccountRepository greenAccounts, RevampCycleCalculator cycles) {
    return new PlantLevelUseCaseImpl(repository, greenAccounts, cycles);
  }

  /**
   * Combines the REST repository with the user provider. A new instance is built for each
   * injection, and here the rewards view model is its only consumer.
   */
  @Provides
  static rewards.RewardsRepository rewardsRepository(app.community.GreenUpRepository greenUpRepository,
      UserProvider userProvider) {
    return new rewards.RewardsRepositoryImpl(greenUpRepository, userProvider);
  }

  /**
   * Held as a singleton, so the persona repository and any other consumer in the component read
   * one cache instead of each holding its own.
   */
  @Provides
  @Singleton
  static PersonaCaches personaCaches() {
    return new PersonaCaches();
  }

  /**
   * One persona repository is shared by the persona and persona result view models. It receives
   * the injected Gson, the shared caches and the coroutine context.
   */
  @Provides
  @Singleton
  static PersonaRepository personaRepository(ProfileApi api, Gson gson, PersonaCaches caches,
      CoroutineContext coroutineContext) {
    return new PersonaRepositoryImpl(api, gson, caches, coroutineContext);
  }

  /**
   * Takes two API clients, the REST one and the OneUpApi one. The gifts view model and the voucher
   * details view model each get their own instance.
   */
  @Provides
  static rewards.VoucherRepository voucherRepository(GreenUpApi greenUpApi, OneUpApi oneUpApi) {
    return new rewards.VoucherRepositoryImpl(greenUpApi, oneUpApi);
  }

  /**
   * Has no dependencies. A new filter is built for each injection, and the rewards view model
   * consumes it.
   */
  @Provides
  static rewards.QuestFilter questFilter() {
    return new rewards.QuestFilter();
  }

  /**
   * Binds the quest repository interface to an implementation over the REST repository and the
   * user provider. The community, both more-challenge and the mini game view models take it.
   */
  @Provides
  static GreenUpQuestRepository greenUpQuestRepository(app.community.GreenUpRepository greenUpRepository,
      UserProvider userProvider) {
    return new GreenUpQuestRepositoryImpl(greenUpRepository, userProvider);
  }

  @Provides
  static ShareLinkGenerator shareLinkGenerator(AppStateProvider appStateProvider,
      AssetUrlBuilder assetUrlBuilder, StringResolver strings) {
    // The share context is built inline from the same app state provider that is also passed as
    // the second argument. The DefaultUrlBuilder is created here and is not shared with any other
    // binding. Because the method is unscoped, each challenge detail view model gets its own
    // generator.
    return new ShareLinkGeneratorImpl(new ShareContext(appStateProvider, assetUrlBuilder, strings),
        appStateProvider, new DefaultUrlBuilder());
  }

  /** The GreenUP view models (view model level); {@link Keys} names them for the Hilt factory. */
  @Module
  public static final class ViewModels {

    /**
     * Only static providers live here, so Dagger never needs an instance; the private constructor
     * keeps one from being made.
     */
    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel.class)
    @HiltViewModelMap
    static ViewModel campaignLandingViewModel(ViewModelDependencies dependencies, GreenUpApi greenUpApi,
        StringResolver strings, AssetUrlBuilder assetUrlBuilder) {
      return new sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel(dependencies, greenUpApi, strings,
          assetUrlBuilder);
    }

    /**
     * Receives both the community-side repository and the API client itself, along with the user
     * provider and asset URL builder.
     */
    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel campaignQuizDetailsViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider, GreenUpApi greenUpApi,
        StringResolver strings, AssetUrlBuilder assetUrlBuilder) {
      return new sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel(dependencies, communityProvider,
          userProvider, greenUpApi, strings, assetUrlBuilder);
    }

    /**
     * Needs only the shared view model dependencies.
     */
    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.QuestMoreInfoViewModel.class)
    @HiltViewModelMap
    static ViewModel questMoreInfoViewModel(ViewModelDependencies dependencies) {
      return new sg.com.brilalor.spservices.viewmodel.QuestMoreInfoViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel.class)
    @HiltViewModelMap
    static ViewModel greenUpReportViewModel(ViewModelDependencies dependencies,
        greenup.GreenUpReportRepository reports, datasource.CarbonFootprintRepositoryV2 carbonFootprint,
        sg.com.brilalor.spservices.repository.UtilitiesProvider utilitiesProvider, UserProvider userProvider,
        @ApplicationContext Context context) {
      return new sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel(dependencies, reports, carbonFootprint,
          utilitiesProvider, userProvider, context);
    }

    /**
     * Some parameter names differ from their types, such as appConfigManager for AppStateProvider
     * and appDataStoreRepository for AppStorage. Dagger fills parameters by type, but arguments
     * are passed positionally, so their order must follow the view model's constructor.
     */
    @Provides
    @IntoMap
    @ClassKey(CommunityViewModel.class)
    @HiltViewModelMap
    static ViewModel communityViewModel(ViewModelDependencies dependencies,
        AppStateProvider appConfigManager, AppStorage appDataStoreRepository,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        FeatureToggleManager featureToggleManager, StringResolver stringProvider,
        GreenUpQuestRepository questRepository, QuestDetailUseCase questDetailUseCase) {
      return new CommunityViewModel(dependencies, appConfigManager, appDataStoreRepository,
          communityProvider, userProvider, featureToggleManager, stringProvider, questRepository,
          questDetailUseCase);
    }

    /**
     * The first version and the V2 provider below take identical dependencies. Each has its own
     * map entry, keyed by its own class.
     */
    @Provides
    @IntoMap
    @ClassKey(MoreGreenChallengeViewModel.class)
    @HiltViewModelMap
    static ViewModel moreGreenChallengeViewModel(ViewModelDependencies dependencies,
        GreenUpQuestRepository challengeRepository, AssetUrlBuilder assetUrlBuilder,
        StringResolver stringProvider) {
      return new MoreGreenChallengeViewModel(dependencies, challengeRepository, assetUrlBuilder,
          stringProvider);
    }

    /**
     * Same arguments in the same order as the first version above.
     */
    @Provides
    @IntoMap
    @ClassKey(MoreGreenChallengeViewModelV2.class)
    @HiltViewModelMap
    static ViewModel moreGreenChallengeViewModelV2(ViewModelDependencies dependencies,
        GreenUpQuestRepository challengeRepository, AssetUrlBuilder assetUrlBuilder,
        StringResolver stringProvider) {
      return new MoreGreenChallengeViewModelV2(dependencies, challengeRepository, assetUrlBuilder,
          stringProvider);
    }

    /**
     * Takes both repository types side by side. Here communityProvider is the app.repository one
     * and greenUpRepository is the app.community one.
     */
    @Provides
    @IntoMap
    @ClassKey(QuestsViewModelV2.class)
    @HiltViewModelMap
    static ViewModel questsViewModelV2(ViewModelDependencies dependencies, UserProvider userProvider,
        app.repository.GreenUpRepository communityProvider,
        app.community.GreenUpRepository greenUpRepository, StringResolver stringProvider,
        segmentation.SegmentationRepository segmentationRepository, PlacementRepository placementRepository,
        sg.com.brilalor.spservices.repository.UtilitiesProvider utilitiesProvider) {
      return new QuestsViewModelV2(dependencies, userProvider, communityProvider, greenUpRepository,
          stringProvider, segmentationRepository, placementRepository, utilitiesProvider);
    }

    /**
     * PlantViewFactory is passed as its shared INSTANCE rather than injected. The same object goes
     * to every view model in this class that takes a plant view factory. The cycle calculator
     * passed here is a separate instance from the one inside any plant level use case.
     */
    @Provides
    @IntoMap
    @ClassKey(CommunityLevelsViewModel.class)
    @HiltViewModelMap
    static ViewModel communityLevelsViewModel(ViewModelDependencies dependencies,
        UserProvider userProvider, app.repository.GreenUpRepository communityProvider,
        PersonaRepository personaProvider, UserAccessHelper userAccessHelper,
        GreenAccountRepository greenAccountRepository, RevampCycleCalculator revampCycleCalculator,
        FeatureToggleManager featureToggleManager) {
      return new CommunityLevelsViewModel(dependencies, userProvider, communityProvider,
          personaProvider, userAccessHelper, PlantViewFactory.INSTANCE, greenAccountRepository,
          revampCycleCalculator, featureToggleManager);
    }

    /**
     * The parameter named questRepository is in fact the QuestDetailUseCase, which this module
     * takes but does not provide.
     */
    @Provides
    @IntoMap
    @ClassKey(InviteFriendViewModel.class)
    @HiltViewModelMap
    static ViewModel inviteFriendViewModel(ViewModelDependencies dependencies,
        QuestDetailUseCase questRepository, UserProvider userProvider, AppStateProvider appConfigManager) {
      return new InviteFriendViewModel(dependencies, questRepository, userProvider, appConfigManager);
    }

    /**
     * Uses the same naming as above: the QuestDetailUseCase arrives under the name
     * questRepository.
     */
    @Provides
    @IntoMap
    @ClassKey(GreenUpQuestDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel greenUpQuestDetailsViewModel(ViewModelDependencies dependencies,
        QuestDetailUseCase questRepository, UserProvider userProvider) {
      return new GreenUpQuestDetailsViewModel(dependencies, questRepository, userProvider);
    }

    /**
     * The ShareLinkGenerator arrives under the name challengeManager, and FeatureToggleStore under
     * userSettingsManager. Each creation builds a fresh share link generator and plant level use
     * case for this view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ActivityDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel activityDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        app.repository.NotificationSettingsRepository notificationProvider,
        FeatureToggleStore userSettingsManager, ShareLinkGenerator challengeManager,
        FirebaseDynamicLinkService firebaseDynamicLinkService, AppReviewProvider appReviewProvider,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository,
        QuestDetailUseCase questDetailUseCase) {
      return new ActivityDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, notificationProvider, userSettingsManager, challengeManager, firebaseDynamicLinkService,
          appReviewProvider, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * The stamp, web view, promo code and quiz detail providers pass the same dependencies in the
     * same constructor order. The unlock provider adds the app state provider to that list.
     */
    @Provides
    @IntoMap
    @ClassKey(StampChallengeDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel stampChallengeDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new StampChallengeDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider, userSettingsManager,
          uriResolver, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * Same as the stamp provider, with appConfigManager inserted right after the user provider.
     */
    @Provides
    @IntoMap
    @ClassKey(UnlockChallengeDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel unlockChallengeDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider, AppStateProvider appConfigManager,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new UnlockChallengeDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, appConfigManager, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider,
          userSettingsManager, uriResolver, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * The only provider in this class that creates its own DefaultUrlBuilder, passed as the fourth
     * argument. The quest repository comes last, under the name miniGameProvider.
     */
    @Provides
    @IntoMap
    @ClassKey(MiniGameDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel miniGameDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider, AppStateProvider appConfigManager,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase,
        GreenUpQuestRepository miniGameProvider) {
      return new MiniGameDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          new DefaultUrlBuilder(), userProvider, appConfigManager, shareLinkGenerator, firebaseDynamicLinkService,
          appReviewProvider, userSettingsManager, uriResolver, stringProvider, plantLevelRepository, questDetailUseCase,
          miniGameProvider);
    }

    /**
     * Same dependencies and constructor order as the stamp challenge provider.
     */
    @Provides
    @IntoMap
    @ClassKey(OpenWebviewDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel openWebviewDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new OpenWebviewDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider, userSettingsManager,
          uriResolver, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * Same dependencies and constructor order as the stamp challenge provider.
     */
    @Provides
    @IntoMap
    @ClassKey(PromocodeChallengeDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel promocodeChallengeDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new PromocodeChallengeDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider, userSettingsManager,
          uriResolver, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * Uses the stamp provider's dependency set in a different constructor order. The settings
     * store and string resolver come right after the user provider, and the URI resolver comes
     * after the app review provider.
     */
    @Provides
    @IntoMap
    @ClassKey(ThemeChallengeDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel themeChallengeDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        FeatureToggleStore userSettingsManager, StringResolver stringProvider, ShareLinkGenerator shareLinkGenerator,
        FirebaseDynamicLinkService firebaseDynamicLinkService, AppReviewProvider appReviewProvider,
        app.domain.UriResolver uriResolver, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new ThemeChallengeDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE, userProvider,
          userSettingsManager, stringProvider, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider,
          uriResolver, plantLevelRepository, questDetailUseCase);
    }

    /**
     * Same dependencies and constructor order as the stamp challenge provider.
     */
    @Provides
    @IntoMap
    @ClassKey(QuizDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel quizDetailViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, UserProvider userProvider,
        ShareLinkGenerator shareLinkGenerator, FirebaseDynamicLinkService firebaseDynamicLinkService,
        AppReviewProvider appReviewProvider, FeatureToggleStore userSettingsManager, app.domain.UriResolver uriResolver,
        StringResolver stringProvider, PlantLevelRepository plantLevelRepository, QuestDetailUseCase questDetailUseCase) {
      return new QuizDetailViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          userProvider, shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider, userSettingsManager,
          uriResolver, stringProvider, plantLevelRepository, questDetailUseCase);
    }

    /**
     * Unlike the quiz detail provider, takes no URI resolver or quest detail use case. It also
     * passes the share link generator before the user provider.
     */
    @Provides
    @IntoMap
    @ClassKey(QuizViewModel.class)
    @HiltViewModelMap
    static ViewModel quizViewModel(ViewModelDependencies dependencies,
        app.repository.GreenUpRepository communityProvider, ShareLinkGenerator shareLinkGenerator,
        FirebaseDynamicLinkService firebaseDynamicLinkService, AppReviewProvider appReviewProvider,
        UserProvider userProvider, FeatureToggleStore userSettingsManager, StringResolver stringProvider,
        PlantLevelRepository plantLevelRepository) {
      return new QuizViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE,
          shareLinkGenerator, firebaseDynamicLinkService, appReviewProvider, userProvider,
          userSettingsManager, stringProvider, plantLevelRepository);
    }

    /**
     * Gets the REST repository and a voucher repository built for this view model alone.
     */
    @Provides
    @IntoMap
    @ClassKey(GiftsViewModel.class)
    @HiltViewModelMap
    static ViewModel giftsViewModel(ViewModelDependencies dependencies,
        app.community.GreenUpRepository greenUpRepository, rewards.VoucherRepository voucherRepository) {
      return new GiftsViewModel(dependencies, greenUpRepository, voucherRepository);
    }

    /**
     * Takes the avatar use case, which no other provider in this module uses.
     */
    @Provides
    @IntoMap
    @ClassKey(PersonaResultViewModel.class)
    @HiltViewModelMap
    static ViewModel personaResultViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        PersonaRepository personaRepository, FeatureToggleManager featureToggleManager,
        AppStateProvider appStateProvider, app.avatar.AvatarUseCase avatarUseCase) {
      return new PersonaResultViewModel(dependencies, userProvider, personaRepository, featureToggleManager,
          appStateProvider, avatarUseCase);
    }

    /**
     * Shares the singleton persona repository with the persona result view model.
     */
    @Provides
    @IntoMap
    @ClassKey(PersonaViewModel.class)
    @HiltViewModelMap
    static ViewModel personaViewModel(ViewModelDependencies dependencies, PersonaRepository personaRepository,
        AppStateProvider appStateProvider, FeatureToggleManager featureToggleManager) {
      return new PersonaViewModel(dependencies, personaRepository, appStateProvider, featureToggleManager);
    }

    /**
     * Receives only a voucher repository, built afresh for this view model.
     */
    @Provides
    @IntoMap
    @ClassKey(VoucherDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel voucherDetailsViewModel(ViewModelDependencies dependencies,
        rewards.VoucherRepository voucherRepository) {
      return new VoucherDetailsViewModel(dependencies, voucherRepository);
    }
    /**
     * Takes both repository types with the naming reversed from the quests provider. Here
     * communityProvider is the app.community one and greenUpRepository is the app.repository one.
     * The tracking service arrives as rewardsTracker.
     */
    @Provides
    @IntoMap
    @ClassKey(RewardsViewModelV2.class)
    @HiltViewModelMap
    static ViewModel rewardsViewModelV2(ViewModelDependencies dependencies, UserProvider userProvider,
        app.community.GreenUpRepository communityProvider, PlacementRepository placementProvider,
        FeatureToggleManager featureToggleManager, rewards.QuestFilter questFilter,
        rewards.RewardsRepository rewardsRepository, StringResolver stringProvider,
        TrackingService rewardsTracker, app.repository.GreenUpRepository greenUpRepository) {
      return new RewardsViewModelV2(dependencies, userProvider, communityProvider, placementProvider,
          featureToggleManager, questFilter, rewardsRepository, stringProvider, rewardsTracker,
          greenUpRepository);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    /**
     * Like ViewModels, this class holds only static providers, so no instance is needed.
     */
    private Keys() {
    }

    /**
     * Each entry puts true into Hilt's key set under one view model class and needs no
     * dependencies. Every class keyed in ViewModels has exactly one matching entry here, 25 in
     * all.
     */
    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean campaignLandingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean campaignQuizDetailsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.QuestMoreInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean questMoreInfoViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean greenUpReportViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CommunityViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean communityViewModelKey() {
      return true;
    }

    /**
     * The entries are keyed by class, so their order here has no effect, even though it differs
     * from the order in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(QuestsViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean questsViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MoreGreenChallengeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean moreGreenChallengeViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MoreGreenChallengeViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean moreGreenChallengeViewModelV2Key() {
      return true;
    }

    /**
     * Pairs with the levels screen provider, the one that takes the cycle calculator directly.
     */
    @Provides
    @IntoMap
    @ClassKey(CommunityLevelsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean communityLevelsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(InviteFriendViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean inviteFriendViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(GreenUpQuestDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean greenUpQuestDetailsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ActivityDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean activityDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(StampChallengeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean stampChallengeDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UnlockChallengeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean unlockChallengeDetailViewModelKey() {
      return true;
    }

    /**
     * Pairs with the mini game provider, the one that builds its own URL builder.
     */
    @Provides
    @IntoMap
    @ClassKey(MiniGameDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean miniGameDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OpenWebviewDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean openWebviewDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PromocodeChallengeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean promocodeChallengeDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ThemeChallengeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean themeChallengeDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(QuizDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean quizDetailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(QuizViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean quizViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(GiftsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean giftsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PersonaResultViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean personaResultViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PersonaViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean personaViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(VoucherDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean voucherDetailsViewModelKey() {
      return true;
    }

    /**
     * Matches the rewards provider, the last entry in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(RewardsViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean rewardsViewModelV2Key() {
      return true;
    }
  }
}
