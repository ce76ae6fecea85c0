package app.services;

import android.content.Context;
import androidx.lifecycle.ViewModel;

import app.analytics.AssetFileOpener;
import app.analytics.AssetXmlLoader;
import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.domain.BillServiceParser;
import app.domain.ItemListProvider;
import app.repository.XmlConfigReader;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.OtherServiceLinkUtilitiesViewModel;
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel;
import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel;

/**
 * The utilities services hub's view models: {@link ViewModels} (ViewModelModule includes it) and
 * their classes in {@link Keys} (ViewModelModule.Keys includes it).
 */
public final class UtilitiesServicesModule {

  private UtilitiesServicesModule() {
  }

  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    /** The bill services read from the assets' bill_service.xml. */
    @Provides
    static ItemListProvider itemListProvider(AppStateProvider appStateProvider, @ApplicationContext Context context) {
      return new BillServiceParser(appStateProvider, new XmlConfigReader(new AssetXmlLoader(new AssetFileOpener(context))));
    }

    @Provides
    @IntoMap
    @ClassKey(UtilityApplicationViewModel.class)
    @HiltViewModelMap
    static ViewModel utilityApplicationViewModel(ViewModelDependencies dependencies, FeatureToggleManager featureToggleManager) {
      return new UtilityApplicationViewModel(dependencies, featureToggleManager);
    }

    @Provides
    @IntoMap
    @ClassKey(OtherServicesViewModel.class)
    @HiltViewModelMap
    static ViewModel otherServicesViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, StringResolver stringProvider, FeatureToggleManager featureToggleManager,
        ItemListProvider addressRules) {
      return new OtherServicesViewModel(dependencies, userProvider, utilitiesProvider, stringProvider,
          featureToggleManager, addressRules);
    }

    @Provides
    @IntoMap
    @ClassKey(OtherServiceLinkUtilitiesViewModel.class)
    @HiltViewModelMap
    static ViewModel otherServiceLinkUtilitiesViewModel(ViewModelDependencies dependencies) {
      return new OtherServiceLinkUtilitiesViewModel(dependencies);
    }
  }

  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(UtilityApplicationViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean utilityApplicationViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OtherServicesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean otherServicesViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(OtherServiceLinkUtilitiesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean otherServiceLinkUtilitiesViewModelKey() {
      return true;
    }
  }
}
