package app.ev;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Singleton;

import app.analytics.DateProvider;
import app.analytics.StringResolver;
import app.datastore.AppStorage;
import app.datastore.UserStore;
import app.repository.PlacementRepository;
import app.domain.AppStateProvider;
import app.repository.ChargingRepository;
import app.repository.EvRepository;
import app.repository.EvRepositoryImpl;
import app.repository.EvaRepository;
import app.domain.UserManager;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import ev.ChargerDataSource;
import ev.ChargerValidator;
import ev.ChargerValidatorImpl;
import ev.ChargingPointSorter;
import ev.ChargingPointSorterImpl;
import ev.ChargingReceiptUseCase;
import ev.ChargingReceiptUseCaseImpl;
import ev.EvChangeCardUseCase;
import ev.EvRewardsUseCase;
import ev.EvChargeHistoryUseCaseImpl;
import ev.EvRewardsUseCaseImpl;
import ev.EvChargeHistoryV2UseCase;
import ev.EvChargeHistoryV2UseCaseImpl;
import ev.EvChargingPointsUseCase;
import ev.EvChargingPointsUseCaseImpl;
import ev.EvStartChargeUseCaseImpl;
import ev.EvSubsChangeCardUseCaseImpl;
import ev.EvSubsOrderUseCase;
import ev.EvSubscriptionManagerImpl;
import ev.FlexigoSignTokenUseCase;
import ev.MaintenanceConfig;
import ev.MaintenanceConfigImpl;
import ev.receipt.ChargeHistoryGrouper;
import ev.receipt.EvReceiptMapper;
import ev.receipt.EvServiceHolder;
import ev.receipt.EvTextFormatter;
import ev.receipt.UserContext;
import sg.com.brilalor.spservices.api.EvaApi;
import sg.com.brilalor.spservices.api.EvaApi_Factory;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.NomismaApi;
import sg.com.brilalor.spservices.api.NomismaApi_Factory;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel;
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2;
import app.domain.UserListStoreImpl;
import app.repository.UserAccessHelper;
import ev.EvRequestHandlerImpl;
import ev.receipt.TransactionItemMapper;
import sg.com.brilalor.spservices.viewmodel.EvTncViewModel;
import sg.com.brilalor.spservices.viewmodel.InitiateChargeViewModel;
import sg.com.brilalor.spservices.viewmodel.GenericScanQRViewModel;
import greenup.QuestDetailUseCase;
import app.domain.UriResolver;
import app.domain.FirebaseDynamicLinkService;
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingHistoryViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingReceiptViewModelV2;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionReceiptViewModel;
import sg.com.brilalor.spservices.viewmodel.EvIdleFeeLandingViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvMaintenanceViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvUsageViewModel;
import app.greenup.campaign.RewardCampaignHelper;
import app.payment2.PaymentAvailability;
import app.payment.PaymentSettings;
import app.payment2.AresInitAuthUseCase;
import app.payment2.DeviceMapper;
import app.repository.PaymentRepository;
import ev.TaltaniaVoucherRepository;
import ev.TaltaniaVoucherRepositoryImpl;
import sg.com.brilalor.spservices.viewmodel.ev.ConfirmChargeViewModelV3;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubsChangeCardViewModelV2;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubsChangeCard3dsViewModel;
import app.payment2.AresCallbackSource;
import sg.com.brilalor.spservices.viewmodel.ScanQREntryViewModel;
import sg.com.brilalor.spservices.viewmodel.PaymentSummaryViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvPlanDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscription3dsViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionViewModel;

/**
 * EV charging: the EVA and Nomisma clients, the EV repository over them and the use cases the EV
 * screens are built on.
 */
@Module
public final class EvModule {

  private static final String EV_USER_DATA = "ev_user_data";
  private static final String EV_USER_CACHE = "ev_user_cache";

  @Provides
  @Singleton
  static EvaApi evaApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return EvaApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static NomismaApi nomismaApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return NomismaApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static EvRepository evRepository(EvaApi evaApi, NomismaApi nomismaApi) {
    return new EvRepositoryImpl(evaApi, nomismaApi);
  }

  /** The EVA account (provisioning, accepted terms version), kept in the EV user data file. */
  @Provides
  @Singleton
  static EvaRepository evaRepository(EvaApi evaApi, @ApplicationContext Context context) {
    return new EvaRepository(evaApi, new UserStore(context.getSharedPreferences(EV_USER_DATA, Context.MODE_PRIVATE)));
  }

  /** Charging sessions; the accepted terms version is read from the EV user data file, then its cache copy. */
  @Provides
  @Singleton
  static ChargingRepository chargingRepository(EvaApi evaApi,
      @ApplicationContext Context context) {
    return new ChargingRepository(evaApi,
        new UserStore(context.getSharedPreferences(EV_USER_DATA, Context.MODE_PRIVATE)),
        new UserStore(context.getSharedPreferences(EV_USER_CACHE, Context.MODE_PRIVATE)));
  }

  @Provides
  static EvTextFormatter evTextFormatter(StringResolver resolver, FeatureToggleManager toggles) {
    return new EvTextFormatter(resolver, toggles);
  }

  @Provides
  static EvReceiptMapper evReceiptMapper(StringResolver resolver, AppStateProvider appState,
      FeatureToggleManager toggles) {
    return new EvReceiptMapper(resolver, appState, toggles);
  }

  @Provides
  static EvServiceHolder evServiceHolder(StringResolver resolver, FeatureToggleManager toggles) {
    return new EvServiceHolder(resolver, toggles);
  }

  @Provides
  static UserContext userContext(StringResolver resolver, UserProvider userProvider) {
    return new UserContext(resolver, userProvider);
  }

  @Provides
  static MaintenanceConfig maintenanceConfig(AppStateProvider appState, DateProvider dates) {
    return new MaintenanceConfigImpl(appState, dates);
  }

  @Provides
  static ChargerValidator chargerValidator(EvRepository repository, FeatureToggleManager toggles) {
    return new ChargerValidatorImpl(repository, toggles);
  }

  @Provides
  static ChargingPointSorter chargingPointSorter() {
    return new ChargingPointSorterImpl();
  }

  @Provides
  static ChargingReceiptUseCase chargingReceiptUseCase(EvRepository repository,
      EvReceiptMapper mapper, UserProvider userProvider, FeatureToggleManager toggles) {
    return new ChargingReceiptUseCaseImpl(repository, mapper, userProvider, toggles);
  }

  @Provides
  static EvChargingPointsUseCase evChargingPointsUseCase(EvRepository repository,
      UserProvider userProvider, AppStorage cache, AppStateProvider appState) {
    return new EvChargingPointsUseCaseImpl(repository, userProvider, cache, appState);
  }

  @Provides
  static EvSubsOrderUseCase evSubsOrderUseCase(EvRepository repository, EvTextFormatter formatter,
      FeatureToggleManager toggles) {
    return new EvSubscriptionManagerImpl(repository, formatter, toggles);
  }

  @Provides
  static FlexigoSignTokenUseCase flexigoSignTokenUseCase(EvRepository repository) {
    return new EvStartChargeUseCaseImpl(repository);
  }

  @Provides
  static EvChangeCardUseCase evChangeCardUseCase(EvRepository repository) {
    return new EvSubsChangeCardUseCaseImpl(repository);
  }

  @Provides
  static EvChargeHistoryV2UseCase evChargeHistoryV2UseCase(EvRepository repository) {
    return new EvChargeHistoryV2UseCaseImpl(repository);
  }

  @Provides
  static ChargeHistoryGrouper chargeHistoryGrouper() {
    return new ChargeHistoryGrouper();
  }

  /** The Taltania rewards the EV usage screen offers. */
  @Provides
  static EvRewardsUseCase evRewardsUseCase(app.community.GreenUpRepository campaigns,
      AppStateProvider appState, UserProvider userProvider) {
    return new EvRewardsUseCaseImpl(campaigns, appState, new RewardCampaignHelper(appState), userProvider);
  }

  @Provides
  static ChargerDataSource chargerDataSource(EvRepository repository, ChargeHistoryGrouper grouper) {
    return new EvChargeHistoryUseCaseImpl(repository, grouper);
  }

  /** The Taltania vouchers a charge may use (the EV merchants' active ones). */
  @Provides
  static TaltaniaVoucherRepository taltaniaVoucherRepository(app.community.GreenUpRepository campaigns,
      AppStateProvider appState) {
    return new TaltaniaVoucherRepositoryImpl(campaigns, appState);
  }

  /** The EV view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(EvTncViewModel.class)
    @HiltViewModelMap
    static ViewModel evTncViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        EvaRepository evaRepository, AppStateProvider appState, ChargingRepository sessions,
        ChargerValidator chargerValidator, MaintenanceConfig maintenanceConfig,
        FeatureToggleManager toggles, UserManager userManager) {
      return new EvTncViewModel(dependencies, userProvider, evaRepository, appState, sessions,
          chargerValidator, maintenanceConfig, toggles, userManager);
    }

    @Provides
    @IntoMap
    @ClassKey(ChargingViewModel.class)
    @HiltViewModelMap
    static ViewModel chargingViewModel(ViewModelDependencies dependencies,
        ChargingRepository sessions, AppStateProvider appState, UserProvider userProvider,
        app.repository.GreenUpRepository greenUpRepository, MaintenanceConfig maintenanceConfig,
        FeatureToggleManager toggles, StringResolver strings, PlacementRepository placements) {
      return new ChargingViewModel(dependencies, sessions, appState, userProvider, greenUpRepository,
          maintenanceConfig, toggles, strings, placements);
    }

    @Provides
    @IntoMap
    @ClassKey(InitiateChargeViewModel.class)
    @HiltViewModelMap
    static ViewModel initiateChargeViewModel(ViewModelDependencies dependencies,
        EvaRepository evaRepository, AppStateProvider appState, UserProvider userProvider,
        ChargingRepository sessions, FeatureToggleManager toggles,
        MaintenanceConfig maintenanceConfig, ChargerValidator chargerValidator) {
      return new InitiateChargeViewModel(dependencies, evaRepository, appState, userProvider,
          sessions, toggles, maintenanceConfig, chargerValidator);
    }

    @Provides
    @IntoMap
    @ClassKey(GenericScanQRViewModel.class)
    @HiltViewModelMap
    static ViewModel genericScanQRViewModel(ViewModelDependencies dependencies,
        UserProvider userProvider, ChargingRepository sessions, AppStateProvider appState,
        ChargerValidator chargerValidator, FeatureToggleManager toggles, MaintenanceConfig maintenanceConfig,
        QuestDetailUseCase quests, StringResolver strings, UriResolver links, FirebaseDynamicLinkService dynamicLinks) {
      return new GenericScanQRViewModel(dependencies, userProvider, sessions, appState, chargerValidator,
          toggles, maintenanceConfig, quests, strings, links, dynamicLinks);
    }

    @Provides
    @IntoMap
    @ClassKey(EvIdleFeeLandingViewModel.class)
    @HiltViewModelMap
    static ViewModel evIdleFeeLandingViewModel(ViewModelDependencies dependencies, AppStateProvider appState,
        UserProvider userProvider, MaintenanceConfig maintenanceConfig, FeatureToggleManager toggles) {
      return new EvIdleFeeLandingViewModel(dependencies, appState, userProvider, maintenanceConfig, toggles);
    }

    @Provides
    @IntoMap
    @ClassKey(EvMaintenanceViewModel.class)
    @HiltViewModelMap
    static ViewModel evMaintenanceViewModel(ViewModelDependencies dependencies, MaintenanceConfig maintenanceConfig) {
      return new EvMaintenanceViewModel(dependencies, maintenanceConfig);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionReceiptViewModel.class)
    @HiltViewModelMap
    static ViewModel evSubscriptionReceiptViewModel(ViewModelDependencies dependencies,
        EvSubsOrderUseCase subscriptions, AppStateProvider appState, StringResolver strings) {
      return new EvSubscriptionReceiptViewModel(dependencies, subscriptions, appState, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingReceiptViewModelV2.class)
    @HiltViewModelMap
    static ViewModel evChargingReceiptViewModelV2(ViewModelDependencies dependencies,
        ChargingReceiptUseCase receipts, AppStateProvider appState) {
      return new EvChargingReceiptViewModelV2(dependencies, receipts, appState);
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel evChargingHistoryViewModel(ViewModelDependencies dependencies,
        ChargerDataSource histories, EvChargeHistoryV2UseCase historiesV2, ChargeHistoryGrouper grouper,
        MaintenanceConfig maintenanceConfig, UserProvider userProvider, FeatureToggleManager toggles) {
      return new EvChargingHistoryViewModel(dependencies, histories, historiesV2, grouper,
          maintenanceConfig, userProvider, toggles);
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingListViewModelV2.class)
    @HiltViewModelMap
    static ViewModel evChargingListViewModelV2(ViewModelDependencies dependencies,
        EvChargingPointsUseCase chargingPoints, ChargingPointSorter sorter, EvSubsOrderUseCase subscriptions,
        AppStateProvider appState, UserProvider userProvider, StringResolver strings,
        MaintenanceConfig maintenanceConfig, AppStorage storage, UserAccessHelper userAccessHelper,
        PlacementRepository placements, FeatureToggleManager toggles) {
      return new EvChargingListViewModelV2(dependencies, chargingPoints, sorter, subscriptions, appState,
          userProvider, new TransactionItemMapper(strings), maintenanceConfig, new UserListStoreImpl(storage),
          userAccessHelper, placements, toggles, new EvRequestHandlerImpl());
    }

    @Provides
    @IntoMap
    @ClassKey(EvUsageViewModel.class)
    @HiltViewModelMap
    static ViewModel evUsageViewModel(ViewModelDependencies dependencies,
        MaintenanceConfig maintenanceConfig, FeatureToggleManager toggles, UserProvider userProvider,
        EvChargeHistoryV2UseCase historiesV2, ChargeHistoryGrouper grouper, EvRewardsUseCase rewards,
        UserContext userContext, EvSubsOrderUseCase subscriptions, StringResolver strings) {
      return new EvUsageViewModel(dependencies, maintenanceConfig, toggles, userProvider, historiesV2,
          grouper, rewards, userContext, subscriptions, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(ScanQREntryViewModel.class)
    @HiltViewModelMap
    static ViewModel scanQREntryViewModel(ViewModelDependencies dependencies,
        MaintenanceConfig maintenanceConfig, FeatureToggleManager toggles, UserProvider userProvider,
        ChargingRepository sessions) {
      return new ScanQREntryViewModel(dependencies, maintenanceConfig, toggles, userProvider, sessions);
    }

    @Provides
    @IntoMap
    @ClassKey(ConfirmChargeViewModelV3.class)
    @HiltViewModelMap
    static ViewModel confirmChargeViewModelV3(ViewModelDependencies dependencies,
        MaintenanceConfig maintenanceConfig, FeatureToggleManager toggles, AppStateProvider appState,
        UserProvider userProvider, FlexigoSignTokenUseCase startCharge, EvServiceHolder evServiceHolder,
        TaltaniaVoucherRepository vouchers, PaymentRepository payments, PlacementRepository placements,
        PaymentAvailability paymentAvailability, PaymentSettings paymentSettings, StringResolver strings,
        AresInitAuthUseCase aresInitAuth, DeviceMapper deviceMapper) {
      return new ConfirmChargeViewModelV3(dependencies, maintenanceConfig, toggles, appState, userProvider,
          startCharge, evServiceHolder, vouchers, payments, placements, paymentAvailability,
          paymentSettings, strings, aresInitAuth, deviceMapper);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubsChangeCardViewModelV2.class)
    @HiltViewModelMap
    static ViewModel evSubsChangeCardViewModelV2(ViewModelDependencies dependencies,
        EvChangeCardUseCase changeCard, PaymentRepository payments, PlacementRepository placements,
        StringResolver strings, DeviceMapper deviceMapper, FeatureToggleManager toggles,
        AresInitAuthUseCase aresInitAuth, PaymentAvailability paymentAvailability,
        PaymentSettings paymentSettings, MaintenanceConfig maintenanceConfig, UserProvider userProvider) {
      return new EvSubsChangeCardViewModelV2(dependencies, changeCard, payments, placements, strings,
          deviceMapper, toggles, aresInitAuth, paymentAvailability, paymentSettings, maintenanceConfig,
          userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubsChangeCard3dsViewModel.class)
    @HiltViewModelMap
    static ViewModel evSubsChangeCard3dsViewModel(ViewModelDependencies dependencies,
        AresCallbackSource aresCallbackSource, EvRepository evRepository) {
      return new EvSubsChangeCard3dsViewModel(dependencies, aresCallbackSource, evRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EvPlanDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel evPlanDetailsViewModel(ViewModelDependencies dependencies, EvSubsOrderUseCase subscriptions,
        AppStateProvider appState, StringResolver strings, MaintenanceConfig maintenanceConfig,
        FeatureToggleManager toggles, UserProvider userProvider) {
      return new EvPlanDetailsViewModel(subscriptions, appState, strings, maintenanceConfig, toggles, userProvider,
          dependencies);
    }

    /** The plan's T&C screen asks for the EV base view model (for its analytics' user type and id). */
    @Provides
    @IntoMap
    @ClassKey(EvBaseViewModel.class)
    @HiltViewModelMap
    static ViewModel evBaseViewModel(ViewModelDependencies dependencies, MaintenanceConfig maintenanceConfig,
        FeatureToggleManager toggles, UserProvider userProvider) {
      return new EvBaseViewModel(dependencies, maintenanceConfig, toggles, userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionViewModel.class)
    @HiltViewModelMap
    static ViewModel evSubscriptionViewModel(ViewModelDependencies dependencies, PaymentRepository payments,
        EvSubsOrderUseCase subscriptions, EvChangeCardUseCase changeCard, AppStateProvider appState,
        StringResolver strings, FeatureToggleManager toggles, PlacementRepository placements,
        AresInitAuthUseCase aresInitAuth, DeviceMapper deviceMapper, PaymentAvailability paymentAvailability,
        MaintenanceConfig maintenanceConfig, PaymentSettings paymentSettings, UserProvider userProvider) {
      return new EvSubscriptionViewModel(dependencies, payments, subscriptions, changeCard, appState, strings,
          toggles, placements, aresInitAuth, deviceMapper, paymentAvailability, maintenanceConfig, paymentSettings,
          userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscription3dsViewModel.class)
    @HiltViewModelMap
    static ViewModel evSubscription3dsViewModel(ViewModelDependencies dependencies,
        AresCallbackSource aresCallbackSource, EvRepository evRepository) {
      return new EvSubscription3dsViewModel(dependencies, aresCallbackSource, evRepository);
    }

    /** The change of card's result screen (EvSubsChangeCardResultFragment) uses the summary's base view model. */
    @Provides
    @IntoMap
    @ClassKey(PaymentSummaryViewModel.class)
    @HiltViewModelMap
    static ViewModel paymentSummaryViewModel(ViewModelDependencies dependencies) {
      return new PaymentSummaryViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel evSubscriptionDetailsViewModel(ViewModelDependencies dependencies,
        EvSubsOrderUseCase subscriptions, AppStateProvider appState, ChargerDataSource histories,
        PaymentAvailability payments, MaintenanceConfig maintenanceConfig, FeatureToggleManager toggles,
        UserProvider userProvider) {
      return new EvSubscriptionDetailsViewModel(dependencies, subscriptions, appState, histories,
          payments, maintenanceConfig, toggles, userProvider);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(EvTncViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evTncViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ChargingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean chargingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(InitiateChargeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean initiateChargeViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(GenericScanQRViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean genericScanQRViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvIdleFeeLandingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evIdleFeeLandingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvMaintenanceViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evMaintenanceViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionReceiptViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubscriptionReceiptViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingReceiptViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean evChargingReceiptViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evChargingHistoryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvUsageViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evUsageViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ScanQREntryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean scanQREntryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ConfirmChargeViewModelV3.class)
    @HiltViewModelMap.KeySet
    static Boolean confirmChargeViewModelV3Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubsChangeCardViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubsChangeCardViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvPlanDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evPlanDetailsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvBaseViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evBaseViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvChargingListViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean evChargingListViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubscriptionViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscription3dsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubscription3dsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PaymentSummaryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean paymentSummaryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubsChangeCard3dsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubsChangeCard3dsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvSubscriptionDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evSubscriptionDetailsViewModelKey() {
      return true;
    }
  }
}
