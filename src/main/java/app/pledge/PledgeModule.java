package app.pledge;

import androidx.lifecycle.ViewModel;

import app.domain.AppStateProvider;
import app.pledge.smiley.PledgeUseCase;
import app.pledge.smiley.PledgeUseCaseImpl;
import app.repository.PledgeRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.inject.Singleton;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel;

/**
 * The pledge challenge: its use case over the pledge repository, and the pledge status view model.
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
  }
}
