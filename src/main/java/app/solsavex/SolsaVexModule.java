package app.solsavex;

import androidx.lifecycle.ViewModel;

import javax.inject.Named;

import app.analytics.DateProvider;
import app.analytics.StringResolver;
import app.mapper.SolsaVexMapper;
import app.repository.MagnoliaRepository;
import app.repository.MagnoliaRepositoryImpl;
import app.repository.PlacementRepository;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import segmentation.SegmentationRepository;
import sg.com.brilalor.spservices.api.MagnoliaApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexDetailViewModel;
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;
import solsavex.ProductFilter;
import solsavex.ProductFilterImpl;
import solsavex.ProductListSource;
import solsavex.SolsaVexManagerImpl;

/**
 * The Green Marketplace: the content service's repository (categories, products, a product's
 * details), the mapper to the cards' models (asset links are paths on the "apiHost" host), the
 * catalogue's sorting and filtering, and the marketplace's view models.
 */
@Module
public final class SolsaVexModule {

  @Provides
  static MagnoliaRepository magnoliaRepository(MagnoliaApi api, CoroutineContext coroutineContext) {
    return new MagnoliaRepositoryImpl(api, coroutineContext);
  }

  @Provides
  static SolsaVexMapper solsaVexMapper(@Named("apiHost") String apiHost) {
    return new SolsaVexMapper(apiHost);
  }

  @Provides
  static ProductListSource productListSource(MagnoliaRepository repository, SolsaVexMapper mapper) {
    return new SolsaVexManagerImpl(repository, mapper);
  }

  @Provides
  static ProductFilter productFilter() {
    return new ProductFilterImpl();
  }

  /** The marketplace's view models (view model level); {@link Keys} names them for the Hilt factory. */
  @Module
  public static final class ViewModels {
    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(SolsaVexViewModel.class)
    @HiltViewModelMap
    static ViewModel solsaVexViewModel(ViewModelDependencies dependencies,
        FeatureToggleManager featureToggleManager, PlacementRepository placementProvider,
        ProductListSource categoryRepository, StringResolver stringProvider, UserProvider userProvider,
        UserAccessHelper userAccessHelper, ProductFilter pricingFilter, DateProvider dateProvider,
        SegmentationRepository segmentationRepository) {
      return new SolsaVexViewModel(dependencies, featureToggleManager, placementProvider,
          categoryRepository, stringProvider, userProvider, userAccessHelper, pricingFilter,
          dateProvider, segmentationRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(SolsaVexDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel solsaVexDetailViewModel(ViewModelDependencies dependencies,
        ProductListSource productListSource, UserProvider userProvider,
        UserAccessHelper userAccessHelper, FeatureToggleManager featureToggleManager,
        DateProvider dateProvider) {
      return new SolsaVexDetailViewModel(dependencies, productListSource, userProvider,
          userAccessHelper, featureToggleManager, dateProvider);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {
    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(SolsaVexViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean solsaVexViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SolsaVexDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean solsaVexDetailViewModelKey() {
      return true;
    }
  }
}
