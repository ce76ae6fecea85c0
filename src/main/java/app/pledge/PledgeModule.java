package app.pledge;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.avatar.AvatarUrlProvider;
import app.domain.AppStateProvider;
import app.domain.FeatureToggleStore;
import app.domain.FirebaseDynamicLinkService;
import app.domain.PlantLevelRepository;
import app.domain.ShareLinkGenerator;
import app.pledge.smiley.PledgeUseCase;
import app.pledge.smiley.PledgeUseCaseImpl;
import app.repository.AppReviewProvider;
import app.repository.GreenUpRepository;
import app.repository.PledgeRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.inject.Singleton;
import sg.com.brilalor.spservices.model.community.PlantViewFactory;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel;
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel;

/**
 * The pledge challenge: its use case over the pledge repository, and the pledge status and pledge
 * details view models.
 */
@Module
public final class PledgeModule {

  @Provides
  @Singleton
  static PledgeUseCase pledgeUseCase(PledgeRepository repository) {
    return new PledgeUseCaseImpl(repository);
  }

  /** The pledge view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(PledgingStatusViewModel.class)
    @HiltViewModelMap
    static ViewModel pledgingStatusViewModel(ViewModelDependencies dependencies, UtilitiesProvider utilitiesProvider,
        PledgeUseCase pledgeUseCase, AppStateProvider appStateProvider, UserProvider userProvider) {
      return new PledgingStatusViewModel(dependencies, utilitiesProvider, pledgeUseCase, appStateProvider, userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(PledgeUtilitiesViewModel.class)
    @HiltViewModelMap
    static ViewModel pledgeUtilitiesViewModel(ViewModelDependencies dependencies, GreenUpRepository communityProvider,
        PledgeUseCase pledgeUseCase, UserProvider userProvider, UtilitiesProvider utilitiesProvider,
        StringResolver stringProvider, ShareLinkGenerator shareLinkGenerator,
        FirebaseDynamicLinkService firebaseDynamicLinkService, AppReviewProvider appReviewProvider,
        FeatureToggleStore userSettingsManager, PlantLevelRepository plantLevelRepository,
        AvatarUrlProvider mascotResolver) {
      return new PledgeUtilitiesViewModel(dependencies, communityProvider, PlantViewFactory.INSTANCE, pledgeUseCase,
          userProvider, utilitiesProvider, stringProvider, shareLinkGenerator, firebaseDynamicLinkService,
          appReviewProvider, userSettingsManager, plantLevelRepository, mascotResolver);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(PledgingStatusViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean pledgingStatusViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PledgeUtilitiesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean pledgeUtilitiesViewModelKey() {
      return true;
    }
  }
}
