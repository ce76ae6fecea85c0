package app.payment;

import javax.inject.Singleton;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.domain.AppStateProvider;
import app.payment2.BillHistoryRepository;
import app.payment2.EvHistoryUseCase;
import app.payment2.EvHistoryUseCaseImpl;
import app.payment2.MgcBillHistoryRepository;
import app.payment2.PremisePayablesUseCase;
import app.payment2.PremisePayablesUseCaseImpl;
import app.repository.PlacementRepository;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import ev.EvChargeHistoryV2UseCase;
import sg.com.brilalor.spservices.api.ConsumerRecApi_Factory;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2;
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel;
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel;
import sg.com.brilalor.spservices.viewmodel.CheckoutInProgressViewModel;
import sg.com.brilalor.spservices.viewmodel.CheckoutSummaryViewModel;
import app.payment.experiment.PaymentPopupVariantProvider;
import app.payment.experiment.VariantProvider;
import experiments.PostPaymentPopupExperiment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.payment2.CheckoutPayablesUseCase;
import app.payment2.CheckoutPayablesUseCaseImpl;
import app.payment2.UtilityPaymentRepository;
import app.payment2.UtilityPaymentRepositoryImpl;
import ev.MaintenanceConfig;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import app.domain.MaintenanceAvailability;
import app.payment2.AresCallbackSource;
import app.payment2.AresCallbackSourceImpl;
import app.payment2.AresInitAuthUseCase;
import app.payment2.AresInitAuthUseCaseImpl;
import app.payment2.DeviceMapper;
import app.payment2.PendingPaymentUseCase;
import app.payment2.PendingPaymentUseCaseImpl;
import app.payment2.PremiseBillHistoryUseCase;
import app.payment2.UtilitiesHistoryUseCaseImpl;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import app.analytics.StringResolver;
import app.payment2.EligibleAccountsUseCaseImpl;
import app.payment2.EligibleDisplayAccountsUseCase;
import app.payment2.PaymentAvailability;
import app.payment2.PaymentAvailabilityImpl;
import app.repository.PaymentRepository;
import dagger.Module;
import dagger.Provides;
import sg.com.brilalor.spservices.api.AresApiService;
import sg.com.brilalor.spservices.api.AresApiService_Factory;
import sg.com.brilalor.spservices.api.BoltApi;
import sg.com.brilalor.spservices.api.BoltApi_Factory;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;

/**
 * Bills and payments: the payment service and 3-D Secure clients, the payment repository and the
 * use cases built on it.
 */
@Module
public final class PaymentModule {

  @Provides
  @Singleton
  static BoltApi boltApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return BoltApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static AresApiService aresApiService(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return AresApiService_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static PaymentRepository paymentRepository(BoltApi boltApi, AresApiService aresApi,
      CoroutineContext coroutineContext) {
    return new PaymentRepository(boltApi, aresApi, coroutineContext);
  }

  @Provides
  static PaymentAvailability paymentAvailability(MaintenanceAvailability maintenance) {
    return new PaymentAvailabilityImpl(maintenance);
  }

  @Provides
  static AresInitAuthUseCase aresInitAuthUseCase(PaymentRepository repository) {
    return new AresInitAuthUseCaseImpl(repository);
  }

  @Provides
  static AresCallbackSource aresCallbackSource(PaymentRepository repository) {
    return new AresCallbackSourceImpl(repository);
  }

  @Provides
  static EligibleDisplayAccountsUseCase eligibleDisplayAccountsUseCase(PaymentRepository repository) {
    return new EligibleAccountsUseCaseImpl(repository);
  }
  @Provides
  static PendingPaymentUseCase pendingPaymentUseCase(PaymentRepository repository,
      FeatureToggleManager featureToggles) {
    return new PendingPaymentUseCaseImpl(repository, featureToggles);
  }

  @Provides
  static AddressResolver addressResolver(UserProvider userProvider, StringResolver stringResolver) {
    return new AddressResolver(userProvider, stringResolver);
  }

  @Provides
  static PremiseBillHistoryUseCase premiseBillHistoryUseCase(PaymentRepository repository,
      AddressResolver addressResolver) {
    return new UtilitiesHistoryUseCaseImpl(repository, addressResolver);
  }

  @Provides
  static PaymentSettings paymentSettings(MaintenanceAvailability maintenance) {
    return new PaymentSettings(maintenance);
  }

  @Provides
  static DeviceMapper deviceMapper(@ApplicationContext Context context) {
    return new DeviceMapper(context);
  }

  @Provides
  static PayableMapper payableMapper(UserProvider userProvider, UtilitiesProvider utilitiesProvider,
      FeatureToggleManager featureToggles, StringResolver stringResolver) {
    return new PayableMapper(userProvider, utilitiesProvider, featureToggles, stringResolver);
  }

  @Provides
  static PremisePayablesUseCase premisePayablesUseCase(PaymentRepository repository, PayableMapper mapper) {
    return new PremisePayablesUseCaseImpl(repository, mapper);
  }

  @Provides
  static CheckoutPayablesUseCase checkoutPayablesUseCase(PaymentRepository repository, PayableMapper mapper) {
    return new CheckoutPayablesUseCaseImpl(repository, mapper);
  }

  /** One for the app: it remembers the total of the last card payment asked for. */
  @Provides
  @Singleton
  static UtilityPaymentRepository utilityPaymentRepository(PaymentRepository repository) {
    return new UtilityPaymentRepositoryImpl(repository);
  }

  /** Adds a card through the payment gateway's card session (session, validation, card). */
  @Provides
  static app.domain.CreditCardProvider creditCardProvider(PaymentRepository repository) {
    return new app.domain.AddCardManagerImpl(repository);
  }

  @Provides
  static app.payment2.CreditCardUseCase creditCardUseCase(PaymentRepository repository) {
    return new app.payment2.CreditCardUseCaseImpl(repository);
  }

  /** The texts of the post-payment popup: the remote-config experiment's variant for the user. */
  @Provides
  static VariantProvider variantProvider(FirebaseRemoteConfig remoteConfig, AppStateProvider appState,
      UserProvider userProvider) {
    return new PaymentPopupVariantProvider(remoteConfig, new PostPaymentPopupExperiment(appState), userProvider);
  }

  @Provides
  static EvHistoryUseCase evHistoryUseCase(EvChargeHistoryV2UseCase chargeHistory) {
    return new EvHistoryUseCaseImpl(chargeHistory);
  }

  /** After a payment, the GreenUP quests it completes are read again. */
  @Provides
  static greenup.CampaignRepository campaignRepository(app.community.GreenUpRepository greenUpRepository,
      greenup.QuestDetailUseCase questDetailUseCase) {
    return new CampaignRepositoryImpl(greenUpRepository, questDetailUseCase);
  }

  /** The Green Credits orders, read through the REC service client. */
  @Provides
  static BillHistoryRepository mgcHistory(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter,
      StringResolver stringResolver, FeatureToggleManager featureToggles) {
    return new MgcBillHistoryRepository(ConsumerRecApi_Factory.newInstance(builder, errorConverter),
        new PaymentDependencies(stringResolver, featureToggles));
  }

  /** What a saved card pays for on its own: its recurring utility accounts and EV subscriptions. */
  @Provides
  static app.payment2.RecurringInfoUseCase recurringInfoUseCase(PaymentRepository repository,
      app.repository.EvRepository evRepository) {
    return new app.payment2.RecurringInfoUseCaseImpl(repository, evRepository, new app.payment.EvSubscriptionMapper());
  }

  @Provides
  static app.payment2.UtilityBillRepository utilityBillRepository(PaymentRepository repository) {
    return new app.payment2.EligibleDisplayAccountsUseCaseImpl(repository);
  }

  /** The bills and payments view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(PayTabViewModelV2.class)
    @HiltViewModelMap
    static ViewModel payTabViewModelV2(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, PremisePayablesUseCase premisePayablesUseCase,
        PlacementRepository placements, AppStateProvider appState,
        PremiseBillHistoryUseCase premiseBillHistoryUseCase, FeatureToggleManager toggles,
        StringResolver strings, BillHistoryRepository mgcHistory, EvHistoryUseCase evHistory,
        PaymentAvailability paymentAvailability, UserAccessHelper userAccess,
        SavedStateHandle savedStateHandle) {
      return new PayTabViewModelV2(dependencies, userProvider, utilitiesProvider,
          premisePayablesUseCase, placements, appState, premiseBillHistoryUseCase, toggles, strings,
          mgcHistory, evHistory, paymentAvailability, userAccess, savedStateHandle);
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutViewModel.class)
    @HiltViewModelMap
    static ViewModel checkoutViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, PaymentRepository paymentRepository, AppStateProvider appState,
        UserAccessHelper userAccess, PlacementRepository placements, StringResolver strings,
        FeatureToggleManager toggles, PendingPaymentUseCase pendingPayments,
        PaymentAvailability paymentAvailability, greenup.CampaignRepository campaigns,
        AresInitAuthUseCase aresInitAuth, DeviceMapper deviceMapper, CheckoutPayablesUseCase payables,
        PaymentSettings paymentSettings, MaintenanceConfig maintenanceConfig,
        UtilityPaymentRepository utilityPayments) {
      return new CheckoutViewModel(dependencies, userProvider, utilitiesProvider, paymentRepository,
          appState, userAccess, placements, strings, toggles, pendingPayments, paymentAvailability,
          campaigns, aresInitAuth, deviceMapper, payables, paymentSettings, maintenanceConfig,
          utilityPayments);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.PobViewModel.class)
    @HiltViewModelMap
    static ViewModel pobViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, PaymentRepository paymentRepository, StringResolver strings,
        CheckoutPayablesUseCase payables) {
      return new sg.com.brilalor.spservices.viewmodel.PobViewModel(dependencies, userProvider,
          utilitiesProvider, paymentRepository, strings, payables);
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutInProgressViewModel.class)
    @HiltViewModelMap
    static ViewModel checkoutInProgressViewModel(ViewModelDependencies dependencies,
        greenup.CampaignRepository campaigns, PaymentRepository paymentRepository,
        AresCallbackSource aresCallbackSource) {
      return new CheckoutInProgressViewModel(dependencies, campaigns, paymentRepository, aresCallbackSource);
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutUndViewModel.class)
    @HiltViewModelMap
    static ViewModel checkoutUndViewModel(ViewModelDependencies dependencies,
        PaymentAvailability paymentAvailability, AppStateProvider appState, UtilitiesProvider utilitiesProvider,
        PaymentRepository paymentRepository, UtilityPaymentRepository utilityPayments, FeatureToggleManager toggles,
        @ApplicationContext Context context) {
      return new CheckoutUndViewModel(dependencies, paymentAvailability, appState, utilitiesProvider,
          paymentRepository, utilityPayments, toggles, context);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.AddCardViewModel.class)
    @HiltViewModelMap
    static ViewModel addCardViewModel(ViewModelDependencies dependencies, app.form.FormValidator formValidator,
        app.domain.CreditCardProvider cardProvider, AppStateProvider appState, PlacementRepository placements,
        app.payment2.CreditCardUseCase creditCards, FeatureToggleManager toggles, StringResolver strings) {
      return new sg.com.brilalor.spservices.viewmodel.AddCardViewModel(dependencies, formValidator, cardProvider,
          appState, placements, creditCards, toggles, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel.class)
    @HiltViewModelMap
    static ViewModel eGiroLandingViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, StringResolver strings) {
      return new sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel(dependencies, userProvider,
          utilitiesProvider, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModelV2.class)
    @HiltViewModelMap
    static ViewModel transactionDetailsViewModelV2(ViewModelDependencies dependencies, PaymentRepository repository,
        UtilitiesProvider utilitiesProvider, AppStateProvider appState, UserProvider userProvider, StringResolver strings) {
      return new sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModelV2(dependencies, repository,
          utilitiesProvider, appState, userProvider, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel.class)
    @HiltViewModelMap
    static ViewModel managePaymentViewModel(ViewModelDependencies dependencies, app.form.FormValidator formValidator,
        PaymentRepository paymentRepository, PlacementRepository placements, UtilitiesProvider utilitiesProvider,
        AppStateProvider appState, UserProvider userProvider, greenup.CampaignRepository campaigns,
        AresInitAuthUseCase aresInitAuth, FeatureToggleManager toggles, DeviceMapper deviceMapper,
        PaymentAvailability paymentAvailability, app.payment2.UtilityBillRepository utilityBills,
        EligibleDisplayAccountsUseCase eligibleAccounts, StringResolver strings) {
      return new sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel(dependencies, formValidator,
          paymentRepository, placements, utilitiesProvider, appState, userProvider, campaigns, aresInitAuth, toggles,
          deviceMapper, paymentAvailability, utilityBills, eligibleAccounts, strings);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel.class)
    @HiltViewModelMap
    static ViewModel manageCardViewModel(ViewModelDependencies dependencies, PaymentRepository paymentRepository,
        app.payment2.RecurringInfoUseCase recurringInfo, UtilitiesProvider utilitiesProvider,
        PaymentAvailability paymentAvailability, FeatureToggleManager toggles, StringResolver strings,
        AppStateProvider appState, EligibleDisplayAccountsUseCase eligibleAccounts,
        app.payment2.UtilityBillRepository utilityBills) {
      return new sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel(dependencies, paymentRepository,
          recurringInfo, utilitiesProvider, paymentAvailability, toggles, strings, appState, eligibleAccounts,
          utilityBills);
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel.class)
    @HiltViewModelMap
    static ViewModel recurringSetupViewModel(ViewModelDependencies dependencies,
        app.repository.PaymentRepository paymentRepository, FeatureToggleManager toggles, PlacementRepository placements,
        StringResolver strings, AresInitAuthUseCase aresInitAuth, DeviceMapper deviceMapper,
        app.payment2.PaymentAvailability paymentAvailability, app.payment.PaymentSettings paymentSettings,
        MaintenanceConfig maintenanceConfig, UserProvider userProvider) {
      return new sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel(dependencies, paymentRepository, toggles,
          placements, strings, aresInitAuth, deviceMapper, paymentAvailability, paymentSettings, maintenanceConfig,
          userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutSummaryViewModel.class)
    @HiltViewModelMap
    static ViewModel checkoutSummaryViewModel(ViewModelDependencies dependencies,
        PlacementRepository placements, greenup.QuestDetailUseCase questDetailUseCase, UserProvider userProvider,
        app.domain.FeatureToggleStore userSettings, AppStateProvider appState, StringResolver strings,
        app.repository.GreenUpRepository greenUpRepository, VariantProvider variantProvider,
        FirebaseRemoteConfig remoteConfig, FeatureToggleManager toggles,
        app.notification.CommunicationPreferenceUseCase communicationPreferences, UserAccessHelper userAccess) {
      return new CheckoutSummaryViewModel(dependencies, placements, questDetailUseCase, userProvider, userSettings,
          appState, strings, greenUpRepository, variantProvider, remoteConfig, toggles, communicationPreferences,
          userAccess);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean eGiroLandingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean transactionDetailsViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PayTabViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean payTabViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean checkoutViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.PobViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean pobViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutInProgressViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean checkoutInProgressViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutUndViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean checkoutUndViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.AddCardViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean addCardViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean managePaymentViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean manageCardViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recurringSetupViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CheckoutSummaryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean checkoutSummaryViewModelKey() {
      return true;
    }
  }
}
