package app.oem;

import androidx.lifecycle.ViewModel;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.inject.Singleton;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.PricePlanApi;
import sg.com.brilalor.spservices.api.PricePlanApi_Factory;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.repository.OemRepository;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.OemFindOutMoreViewModel;
import sg.com.brilalor.spservices.viewmodel.OemListViewModel;
import sg.com.brilalor.spservices.model.tracker.UnderlyingTrackDataManager;
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import javax.inject.Provider;

/**
 * The Open Electricity Market's pieces: the public price-plan service, the OEM repository and the
 * retailer plan's view model.
 */
@Module
public final class OemModule {

  private OemModule() {
  }

  @Provides
  @Singleton
  static PricePlanApi pricePlanApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return PricePlanApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static OemRepository oemRepository(PricePlanApi pricePlanApi, JarvisApi jarvisApi) {
    return new OemRepository(pricePlanApi, jarvisApi);
  }

  /** The OEM view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(OemRetailerPlanViewModel.class)
    @HiltViewModelMap
    static ViewModel oemRetailerPlanViewModel(ViewModelDependencies dependencies, OemRepository oemRepository,
        UserProvider userProvider, UtilitiesProvider utilitiesProvider) {
      return new OemRetailerPlanViewModel(dependencies, oemRepository, userProvider, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(OemListViewModel.class)
    @HiltViewModelMap
    static ViewModel oemListViewModel(ViewModelDependencies dependencies, PricePlanApi pricePlanApi,
        JarvisApi jarvisApi, UserProvider userProvider, UtilitiesProvider utilitiesProvider,
        UnderlyingTrackDataManager trackDataManager) {
      return new OemListViewModel(dependencies, pricePlanApi, jarvisApi, userProvider, utilitiesProvider,
          trackDataManager);
    }

    @Provides
    @IntoMap
    @ClassKey(OemFindOutMoreViewModel.class)
    @HiltViewModelMap
    static ViewModel oemFindOutMoreViewModel(ViewModelDependencies dependencies,
        Provider<FirebaseRemoteConfig> remoteConfigProvider) {
      return new OemFindOutMoreViewModel(dependencies, remoteConfigProvider);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(OemRetailerPlanViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean oemRetailerPlanViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OemListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean oemListViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OemFindOutMoreViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean oemFindOutMoreViewModelKey() {
      return true;
    }
  }
}
