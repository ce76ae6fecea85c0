/*
 * Dagger bindings for the green credits (REC) and EMA features. The REC and EMA service clients
 * are built once per component from the shared Retrofit builder and error converter. Each client
 * is also handed out under its repository interface, so every consumer of RecOrdersRepository or
 * EmaRepository talks to the same client object. The order creator, promo check, recommendations
 * and transaction manager are built over the REC repository, and the EMA use case over the EMA
 * one. The nested ViewModels module feeds these into the Hilt view model map, and Keys lists the
 * same classes for the factory.
 */
package app.rec;

import javax.inject.Singleton;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.datastore.UserStore;
import app.payment.PaymentSettings;
import app.payment2.AresInitAuthUseCase;
import app.payment2.DeviceMapper;
import app.payment2.PaymentAvailability;
import app.repository.PaymentRepository;
import app.repository.PlacementRepository;
import dagger.hilt.android.qualifiers.ApplicationContext;
import ev.MaintenanceConfig;
import app.community.EmaRepository;
import app.domain.AppStateProvider;
import app.domain.ProfileRepository;
import app.domain.PromoCodeUseCase;
import app.domain.RecTransactionManager;
import app.domain.ShortLinkRepository;
import app.domain.ShortLinkRepositoryImpl;
import app.analytics.ReminderPlanner;
import app.repository.GreenUpRepository;
import greenup.QuestDetailUseCase;
import sg.com.brilalor.spservices.api.FirebaseApi;
import sg.com.brilalor.spservices.viewmodel.RecCertificateListViewModel;
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel;
import app.domain.RecTransactionManagerImpl;
import app.domain.RecommendationRepository;
import app.domain.RecommendationRepositoryImpl;
import app.domain.SharedPremiseRepository;
import app.repository.JarvisChartRepository;
import app.order.mgc.MgcOrderCreator;
import app.order.mgc.MgcOrderCreatorImpl;
import app.payment2.AresCallbackSource;
import app.viewmodel.coroutines.ViewModelDependencies;
import app.repository.RecOrdersRepository;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import greenup.EmaChallengeRepositoryImpl;
import greenup.EmaUseCase;
import greenup.RequestOtpUseCase;
import sg.com.brilalor.spservices.api.BffApi;
import sg.com.brilalor.spservices.api.ConsumerRecApi;
import sg.com.brilalor.spservices.api.ConsumerRecApi_Factory;
import sg.com.brilalor.spservices.api.EmaApi;
import sg.com.brilalor.spservices.api.EmaApi_Factory;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.viewmodel.RecBillsViewModel;
import sg.com.brilalor.spservices.viewmodel.RecPayment3dsViewModel;
import sg.com.brilalor.spservices.viewmodel.RecPaymentViewModel;
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ema.EmaProvidePayNowViewModel;
import sg.com.brilalor.spservices.viewmodel.ema.EmaTotalEarningViewModel;
import sg.com.brilalor.spservices.viewmodel.ema.EmaTransactionDetailsViewModel;

/**
 * Green credits (REC) and EMA: the REC service client (which is the app's RecOrdersRepository),
 * the EMA client (its EmaRepository), the EMA challenge use case and the SMS code request, the
 * order creator and the promo code check; {@link ViewModels} and {@link Keys} for their screens.
 */
@Module
public final class RecModule {

  /** The preferences file of the user's green credits data (the accepted terms version). */
  static final String REC_USER_DATA = "rec_user_data";

  /**
   * Singleton, so one REC client exists per component; recOrdersRepository, and through it the
   * order creator, promo check, recommendations and transaction manager, all reach this one
   * instance.
   */
  @Provides
  @Singleton
  static ConsumerRecApi consumerRecApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return ConsumerRecApi_Factory.newInstance(builder, errorConverter);
  }

  /**
   * This binding is not scoped, but it returns the singleton client itself, so every
   * RecOrdersRepository in the component is that same ConsumerRecApi object and no second client
   * is made.
   */
  @Provides
  static RecOrdersRepository recOrdersRepository(ConsumerRecApi api) {
    return api;
  }

  /**
   * Same pattern as the REC client: one EmaApi per component, which emaRepository then exposes as
   * EmaRepository.
   */
  @Provides
  @Singleton
  static EmaApi emaApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return EmaApi_Factory.newInstance(builder, errorConverter);
  }

  /**
   * Returns the singleton EmaApi under its repository type, so each EmaChallengeRepositoryImpl
   * works against that one client.
   */
  @Provides
  static EmaRepository emaRepository(EmaApi api) {
    return api;
  }

  /**
   * Unscoped: each injection gets a new EmaChallengeRepositoryImpl, though all of them wrap the
   * same EmaApi.
   */
  @Provides
  static EmaUseCase emaUseCase(EmaRepository repository) {
    return new EmaChallengeRepositoryImpl(repository);
  }

  /**
   * This use case is built on the BFF API rather than on the REC or EMA client;
   * EmaProvidePayNowViewModel is its consumer in this module.
   */
  @Provides
  static RequestOtpUseCase requestOtpUseCase(BffApi bffApi) {
    return new RequestOtpUseCase(bffApi);
  }

  /**
   * Unscoped, so each RecPaymentViewModel gets its own order creator, all of them over the shared
   * REC client.
   */
  @Provides
  static MgcOrderCreator mgcOrderCreator(RecOrdersRepository repository) {
    return new MgcOrderCreatorImpl(repository);
  }

  /** The promo code check; one per component, so the applied promo is kept for the session. */
  @Provides
  @Singleton
  static ProfileRepository promoCodeUseCase(RecOrdersRepository repository, StringResolver resources) {
    // Bound under the ProfileRepository type, so a consumer asks for ProfileRepository to get this
    // PromoCodeUseCase; RecPurchaseViewModel takes it as its promoCodes argument.
    return new PromoCodeUseCase(repository, resources);
  }

  /** The projects on offer and the cart's quantity and price; one per component, so the projects read are kept. */
  @Provides
  @Singleton
  static RecommendationRepository recommendationRepository(RecOrdersRepository repository,
      AppStateProvider appState, StringResolver resources) {
    // Being a singleton, the same instance reaches RecPurchaseViewModel and
    // RecPaymentResultViewModel, so what the purchase screen loaded into it is still there on the
    // result screen.
    return new RecommendationRepositoryImpl(repository, appState, resources);
  }

  /** The orders as the screens show them: certificates and one order's transaction details. */
  @Provides
  static RecTransactionManager recTransactionManager(RecOrdersRepository repository,
      AppStateProvider appState, StringResolver resources) {
    // Unscoped: each request builds a new manager and a new RecOrderProcessor, so
    // RecCertificateListViewModel and RecBillsViewModel do not share one. The processor takes the
    // app state and strings, while the manager takes only the repository and the processor.
    return new RecTransactionManagerImpl(repository, new RecOrderProcessor(appState, resources));
  }

  /** Short links to share (the payment result's "share your achievement"). */
  @Provides
  static ShortLinkRepository shortLinkRepository(FirebaseApi api) {
    // Unscoped; the certificate list and the payment result each get their own
    // ShortLinkRepositoryImpl over the FirebaseApi.
    return new ShortLinkRepositoryImpl(api);
  }

  /** The REC and EMA view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    /**
     * Holds only static providers, so it is never instantiated.
     */
    private ViewModels() {
    }

    /**
     * Every provider here carries the same annotations: IntoMap with ClassKey files the view model
     * under its class, and HiltViewModelMap marks that map as the one Hilt's view model factory
     * reads. The return type is ViewModel so that all entries fit one map.
     */
    @Provides
    @IntoMap
    @ClassKey(RecPurchaseViewModel.class)
    @HiltViewModelMap
    static ViewModel recPurchaseViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        RecommendationRepository recommendations, SharedPremiseRepository sharedPremises,
        UtilitiesProvider utilitiesProvider, JarvisChartRepository charts, StringResolver strings,
        FeatureToggleManager toggles, ProfileRepository promoCodes) {
      // The promoCodes argument is the singleton PromoCodeUseCase bound as ProfileRepository, and
      // recommendations is the singleton shared with the payment result.
      return new RecPurchaseViewModel(dependencies, userProvider, recommendations, sharedPremises,
          utilitiesProvider, charts, strings, toggles, promoCodes);
    }

    @Provides
    @IntoMap
    @ClassKey(RecPayment3dsViewModel.class)
    @HiltViewModelMap
    static ViewModel recPayment3dsViewModel(ViewModelDependencies dependencies,
        AresCallbackSource aresCallbackSource, RecOrdersRepository repository) {
      // Receives the REC repository directly, not through a use case, alongside the
      // AresCallbackSource.
      return new RecPayment3dsViewModel(dependencies, aresCallbackSource, repository);
    }

    /** The payment of a cart; the accepted terms version is kept in the REC user data file. */
    @Provides
    @IntoMap
    @ClassKey(RecPaymentViewModel.class)
    @HiltViewModelMap
    static ViewModel recPaymentViewModel(ViewModelDependencies dependencies, PaymentRepository payments,
        @ApplicationContext Context context, StringResolver strings, MgcOrderCreator orderCreator,
        DeviceMapper deviceMapper, PlacementRepository placements, FeatureToggleManager toggles,
        AresInitAuthUseCase aresInitAuth, PaymentAvailability paymentAvailability,
        PaymentSettings paymentSettings, MaintenanceConfig maintenanceConfig, UserProvider userProvider) {
      // A new UserStore wraps the rec_user_data preferences each time this view model is created.
      // Android hands back the same preferences object for the same name within a process, so
      // successive view models see the same stored terms version. Renaming REC_USER_DATA would
      // start from a file without the earlier value.
      return new RecPaymentViewModel(dependencies, payments,
          new UserStore(context.getSharedPreferences(REC_USER_DATA, Context.MODE_PRIVATE)), strings,
          orderCreator, deviceMapper, placements, toggles, aresInitAuth, paymentAvailability,
          paymentSettings, maintenanceConfig, userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(RecPaymentResultViewModel.class)
    @HiltViewModelMap
    static ViewModel recPaymentResultViewModel(ViewModelDependencies dependencies, PlacementRepository placements,
        ShortLinkRepository shortLinks, FeatureToggleManager toggles, ReminderPlanner reminders,
        StringResolver strings, QuestDetailUseCase quests, GreenUpRepository greenUp,
        RecommendationRepository recommendations) {
      // The RecommendationRepository here is the singleton that the purchase screen also uses.
      return new RecPaymentResultViewModel(dependencies, placements, shortLinks, toggles, reminders, strings,
          quests, greenUp, recommendations);
    }

    @Provides
    @IntoMap
    @ClassKey(RecCertificateListViewModel.class)
    @HiltViewModelMap
    static ViewModel recCertificateListViewModel(ViewModelDependencies dependencies,
        RecTransactionManager certificates, ShortLinkRepository shortLinks) {
      // RecTransactionManager is unscoped, so this view model gets its own manager and order
      // processor.
      return new RecCertificateListViewModel(dependencies, certificates, shortLinks);
    }

    @Provides
    @IntoMap
    @ClassKey(RecBillsViewModel.class)
    @HiltViewModelMap
    static ViewModel recBillsViewModel(ViewModelDependencies dependencies,
        RecTransactionManager manager, StringResolver strings, FeatureToggleManager toggles) {
      // Gets a RecTransactionManager separate from the certificate list's, because that binding is
      // unscoped.
      return new RecBillsViewModel(dependencies, manager, strings, toggles);
    }

    @Provides
    @IntoMap
    @ClassKey(EmaProvidePayNowViewModel.class)
    @HiltViewModelMap
    static ViewModel emaProvidePayNowViewModel(ViewModelDependencies dependencies,
        StringResolver strings, RequestOtpUseCase requestOtpUseCase) {
      return new EmaProvidePayNowViewModel(dependencies, strings, requestOtpUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(EmaTotalEarningViewModel.class)
    @HiltViewModelMap
    static ViewModel emaTotalEarningViewModel(StringResolver strings, ViewModelDependencies dependencies) {
      return new EmaTotalEarningViewModel(strings, dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(EmaTransactionDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel emaTransactionDetailsViewModel(StringResolver strings, ViewModelDependencies dependencies) {
      return new EmaTransactionDetailsViewModel(strings, dependencies);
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
     * Only the keys matter here; the true values are not read. Hilt's factory checks this key set
     * to tell which classes to build from the ViewModels map, so every ClassKey in ViewModels
     * needs an entry here with the same class.
     */
    @Provides
    @IntoMap
    @ClassKey(RecPurchaseViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recPurchaseViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(RecPayment3dsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recPayment3dsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(RecPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recPaymentViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(RecPaymentResultViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recPaymentResultViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(RecCertificateListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recCertificateListViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(RecBillsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recBillsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EmaProvidePayNowViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean emaProvidePayNowViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EmaTotalEarningViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean emaTotalEarningViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EmaTransactionDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean emaTransactionDetailsViewModelKey() {
      return true;
    }
  }
}
