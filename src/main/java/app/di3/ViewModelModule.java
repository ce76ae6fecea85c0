package app.di3;

import androidx.lifecycle.ViewModel;

import app.analytics.ReminderScheduler2;
import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.domain.FirebaseDynamicLinkService;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.BaseViewModel;
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel;

/**
 * Makes the view models: each one is put into the Hilt view model map under its class, and its
 * class into the key set, so that the Hilt factory makes it instead of the default factory.
 */
@Module
public final class ViewModelModule {

  private ViewModelModule() {
  }

  @Provides
  @IntoMap
  @ClassKey(BaseViewModel.class)
  @HiltViewModelMap
  static ViewModel baseViewModel(ViewModelDependencies dependencies) {
    return new BaseViewModel(dependencies);
  }

  @Provides
  @IntoMap
  @ClassKey(LaunchViewModel.class)
  @HiltViewModelMap
  static ViewModel launchViewModel(
      ViewModelDependencies dependencies,
      AppStateProvider appConfigManager,
      UserAccessHelper appDataStoreRepository,
      ReminderScheduler2 repository,
      UserProvider userProvider,
      StringResolver stringProvider,
      FirebaseDynamicLinkService deepLinkResolver) {
    return new LaunchViewModel(dependencies, appConfigManager, appDataStoreRepository, repository,
        userProvider, stringProvider, deepLinkResolver);
  }

  /**
   * The classes the Hilt factory makes.
   */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(BaseViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean baseViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(LaunchViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean launchViewModelKey() {
      return true;
    }
  }
}
