package app.rec;

import javax.inject.Singleton;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.community.EmaRepository;
import app.domain.AppStateProvider;
import app.domain.ProfileRepository;
import app.domain.PromoCodeUseCase;
import app.domain.RecTransactionManager;
import app.domain.RecTransactionManagerImpl;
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
import sg.com.brilalor.spservices.viewmodel.ema.EmaProvidePayNowViewModel;
import sg.com.brilalor.spservices.viewmodel.ema.EmaTotalEarningViewModel;

/**
 * Green credits (REC) and EMA: the REC service client (which is the app's RecOrdersRepository),
 * the EMA client (its EmaRepository), the EMA challenge use case and the SMS code request, the
 * order creator and the promo code check; {@link ViewModels} and {@link Keys} for their screens.
 */
@Module
public final class RecModule {

  @Provides
  @Singleton
  static ConsumerRecApi consumerRecApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return ConsumerRecApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  static RecOrdersRepository recOrdersRepository(ConsumerRecApi api) {
    return api;
  }

  @Provides
  @Singleton
  static EmaApi emaApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return EmaApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  static EmaRepository emaRepository(EmaApi api) {
    return api;
  }

  @Provides
  static EmaUseCase emaUseCase(EmaRepository repository) {
    return new EmaChallengeRepositoryImpl(repository);
  }

  @Provides
  static RequestOtpUseCase requestOtpUseCase(BffApi bffApi) {
    return new RequestOtpUseCase(bffApi);
  }

  @Provides
  static MgcOrderCreator mgcOrderCreator(RecOrdersRepository repository) {
    return new MgcOrderCreatorImpl(repository);
  }

  /** The promo code check; one per component, so the applied promo is kept for the session. */
  @Provides
  @Singleton
  static ProfileRepository promoCodeUseCase(RecOrdersRepository repository, StringResolver resources) {
    return new PromoCodeUseCase(repository, resources);
  }

  /** The orders as the screens show them: certificates and one order's transaction details. */
  @Provides
  static RecTransactionManager recTransactionManager(RecOrdersRepository repository,
      AppStateProvider appState, StringResolver resources) {
    return new RecTransactionManagerImpl(repository, new RecOrderProcessor(appState, resources));
  }

  /** The REC and EMA view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(RecPayment3dsViewModel.class)
    @HiltViewModelMap
    static ViewModel recPayment3dsViewModel(ViewModelDependencies dependencies,
        AresCallbackSource aresCallbackSource, RecOrdersRepository repository) {
      return new RecPayment3dsViewModel(dependencies, aresCallbackSource, repository);
    }

    @Provides
    @IntoMap
    @ClassKey(RecBillsViewModel.class)
    @HiltViewModelMap
    static ViewModel recBillsViewModel(ViewModelDependencies dependencies,
        RecTransactionManager manager, StringResolver strings, FeatureToggleManager toggles) {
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
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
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
  }
}
