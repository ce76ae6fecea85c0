package app.tengah;

import javax.inject.Named;
import javax.inject.Singleton;

import androidx.lifecycle.ViewModel;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import app.payment2.PaymentAvailability;
import app.repository.FcuRepository;
import app.repository.FcuStatusRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import fcu.status.FcuStatusManager;
import fcu.status.FcuStatusManagerImpl;
import sg.com.brilalor.spservices.api.EchoWebSocketListener;
import sg.com.brilalor.spservices.api.FcuStatusApi;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahOnboardViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.AnomalyAlertViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahScanQRViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiConfigViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiScanViewModel;
import app.repository.UserAccessHelper;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentHistoryViewModel;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentViewModel;
import sg.com.brilalor.spservices.viewmodel.payment.PayNowQRViewModel;
import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.form.FormValidator;
import app.repository.PaymentRepository;
import app.repository.PlacementRepository;
import greenup.CampaignRepository;

import dagger.Module;
import dagger.Provides;
import fcu.status.AccessRules;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;

/**
 * MyTengah (indoor cooling units): the access rules that its view models check, the units' live
 * status, their list view model, the control screen's view model and the payment screens' view models. FcuRepository,
 * the cooling service's GraphQL client, is provided by app.di3.SessionModule.
 */
@Module
public final class TengahModule {

  @Provides
  @Singleton
  static AccessRules accessRules(UserProvider userProvider, UtilitiesProvider utilitiesProvider) {
    return new AccessRules(userProvider, utilitiesProvider);
  }

  /**
   * The system property that holds the status socket's base URL, e.g. http://127.0.0.1:8090/ (the backend stand-in
   * serves the socket on a port of its own); without it the socket is on the API host.
   */
  public static final String STATUS_HOST_PROPERTY = "sp.status.host";

  /** The cooling units' live status (status socket) and their list. */
  @Provides
  @Singleton
  static FcuStatusManager fcuStatusManager(OkHttpClient client, Gson gson, @Named("apiHost") String apiHost,
      FcuRepository fcuRepository) {
    String statusHost = System.getProperty(STATUS_HOST_PROPERTY, apiHost);
    return new FcuStatusManagerImpl(
        new FcuStatusRepository(new FcuStatusApi(client, new EchoWebSocketListener(), gson, statusHost), gson),
        fcuRepository);
  }

  /** The cooling units' list view model (shared by the home chart); installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(TengahFcuListViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahFcuListViewModel(ViewModelDependencies dependencies, FeatureToggleManager featureToggles,
        FcuStatusManager fcuStatusManager, UtilitiesProvider utilitiesProvider, AccessRules accessRules,
        PaymentAvailability paymentAvailability) {
      return new TengahFcuListViewModel(dependencies, featureToggles, fcuStatusManager, utilitiesProvider,
          accessRules, paymentAvailability);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahAirConControlViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahAirConControlViewModel(ViewModelDependencies dependencies,
        FcuStatusManager fcuStatusManager, FeatureToggleManager featureToggles, UtilitiesProvider utilitiesProvider,
        FcuRepository fcuRepository, AccessRules accessRules, PaymentAvailability paymentAvailability) {
      return new TengahAirConControlViewModel(dependencies, fcuStatusManager, featureToggles, utilitiesProvider,
          fcuRepository, accessRules, paymentAvailability);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahAppointmentViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahAppointmentViewModel(ViewModelDependencies dependencies, UtilitiesProvider utilitiesProvider,
        FcuRepository fcuRepository, FeatureToggleManager featureToggles, AccessRules accessRules,
        PaymentAvailability paymentAvailability) {
      return new TengahAppointmentViewModel(dependencies, utilitiesProvider, fcuRepository, featureToggles,
          accessRules, paymentAvailability);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahMiniAppViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahMiniAppViewModel(ViewModelDependencies dependencies, UtilitiesProvider utilitiesProvider,
        FeatureToggleManager featureToggles, AccessRules accessRules, PaymentAvailability paymentAvailability) {
      return new TengahMiniAppViewModel(dependencies, utilitiesProvider, featureToggles, accessRules,
          paymentAvailability);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPaymentViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahPaymentViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        StringResolver stringResolver, FcuRepository fcuRepository) {
      return new TengahPaymentViewModel(dependencies, formValidator, stringResolver, fcuRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(PayNowQRViewModel.class)
    @HiltViewModelMap
    static ViewModel payNowQrViewModel(ViewModelDependencies dependencies, PaymentRepository paymentRepository,
        FcuRepository fcuRepository, StringResolver stringResolver, CampaignRepository campaignRepository,
        AppStateProvider appState, PlacementRepository placementRepository) {
      return new PayNowQRViewModel(dependencies, paymentRepository, fcuRepository, stringResolver, campaignRepository,
          appState, placementRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPaymentHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahPaymentHistoryViewModel(ViewModelDependencies dependencies,
        FeatureToggleManager featureToggles, AccessRules accessRules, PaymentAvailability paymentAvailability,
        FcuRepository fcuRepository) {
      return new TengahPaymentHistoryViewModel(dependencies, featureToggles, accessRules, paymentAvailability,
          fcuRepository);
    }
    @Provides
    @IntoMap
    @ClassKey(AnomalyAlertViewModel.class)
    @HiltViewModelMap
    static ViewModel anomalyAlertViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        UserProvider userProvider, FcuRepository fcuRepository) {
      return new AnomalyAlertViewModel(dependencies, formValidator, userProvider, fcuRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahOnboardViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahOnboardViewModel(ViewModelDependencies dependencies, FcuRepository fcuRepository,
        UtilitiesProvider utilitiesProvider) {
      return new TengahOnboardViewModel(dependencies, fcuRepository, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPairingViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahPairingViewModel(ViewModelDependencies dependencies, Gson gson, FcuRepository fcuRepository,
        UtilitiesProvider utilitiesProvider) {
      return new TengahPairingViewModel(dependencies, gson, fcuRepository, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahScanQRViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahScanQrViewModel(ViewModelDependencies dependencies, FeatureToggleManager featureToggles,
        FcuRepository fcuRepository, UtilitiesProvider utilitiesProvider) {
      return new TengahScanQRViewModel(dependencies, featureToggles, fcuRepository, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahWifiScanViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahWifiScanViewModel(ViewModelDependencies dependencies) {
      return new TengahWifiScanViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(TengahWifiConfigViewModel.class)
    @HiltViewModelMap
    static ViewModel tengahWifiConfigViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        UserAccessHelper userAccessHelper) {
      return new TengahWifiConfigViewModel(dependencies, formValidator, userAccessHelper);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(TengahFcuListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahFcuListViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahAirConControlViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahAirConControlViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahAppointmentViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahAppointmentViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahMiniAppViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahMiniAppViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahPaymentViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PayNowQRViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean payNowQrViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPaymentHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahPaymentHistoryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahOnboardViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahOnboardViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahPairingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahPairingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahScanQRViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahScanQrViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahWifiScanViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahWifiScanViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TengahWifiConfigViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tengahWifiConfigViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(AnomalyAlertViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean anomalyAlertViewModelKey() {
      return true;
    }
  }
}
