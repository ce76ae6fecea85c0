package app.profile;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.form.FormValidator;
import app.repository.UserRepository;
import app.avatar.AvatarUseCase;
import app.avatar.AvatarUseCaseImpl;
import app.domain.AppStateProvider;
import app.domain.SharedPremiseRepository;
import app.payment2.PaymentAvailability;
import app.persona.ScoreCalculator;
import app.repository.GreenUpRepository;
import app.repository.NotificationRepository;
import app.repository.PersonaRepository;
import app.repository.ShareInvitesProvider;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel;
import sg.com.brilalor.spservices.viewmodel.UpdateDisplayNameViewModel;
import sg.com.brilalor.spservices.viewmodel.UpdateEmailViewModel;
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel;
import app.repository.AuthRepository;
import app.repository.CredentialsStore;
import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel;

/**
 * The profile tab and the update-profile screen: the avatar use case (persona, profile and GreenUP tier of the user).
 * {@link ViewModels} makes the profile view models (view model level) and {@link Keys} names them
 * for the Hilt factory (retained activity level).
 */
@Module
public final class ProfileModule {

  private ProfileModule() {
  }

  @Provides
  static AvatarUseCase avatarUseCase(FeatureToggleManager featureToggles, UserProvider userProvider,
      PersonaRepository personaRepository, GreenUpRepository greenUpRepository,
      AssetUrlBuilder assetUrlBuilder) {
    return new AvatarUseCaseImpl(featureToggles, userProvider, personaRepository, new ScoreCalculator(),
        greenUpRepository, assetUrlBuilder);
  }

  /** The profile view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(ProfileViewModel.class)
    @HiltViewModelMap
    static ViewModel profileViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        AppStateProvider appStateProvider, ShareInvitesProvider shareInvitesProvider,
        SharedPremiseRepository sharedPremiseRepository, GreenUpRepository greenUpRepository,
        PersonaRepository personaRepository, StringResolver stringResolver,
        NotificationRepository notificationRepository, FeatureToggleManager featureToggleManager,
        AvatarUseCase avatarUseCase, PaymentAvailability paymentAvailability,
        UtilitiesProvider utilitiesProvider) {
      return new ProfileViewModel(dependencies, userProvider, appStateProvider, shareInvitesProvider,
          sharedPremiseRepository, greenUpRepository, personaRepository, stringResolver,
          notificationRepository, featureToggleManager, avatarUseCase, paymentAvailability,
          utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateProfileViewModel.class)
    @HiltViewModelMap
    static ViewModel updateProfileViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        FeatureToggleManager featureToggleManager, AvatarUseCase avatarUseCase) {
      return new UpdateProfileViewModel(dependencies, userProvider, featureToggleManager, avatarUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateDisplayNameViewModel.class)
    @HiltViewModelMap
    static ViewModel updateDisplayNameViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        AppStateProvider appStateProvider, UserProvider userProvider, UserRepository userRepository,
        UtilitiesProvider utilitiesProvider) {
      return new UpdateDisplayNameViewModel(dependencies, formValidator, appStateProvider, userProvider,
          userRepository, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateEmailViewModel.class)
    @HiltViewModelMap
    static ViewModel updateEmailViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        UserProvider userProvider, UserRepository userRepository) {
      return new UpdateEmailViewModel(dependencies, formValidator, userProvider, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateNumberViewModel.class)
    @HiltViewModelMap
    static ViewModel updateNumberViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        AuthRepository authRepository, UserProvider userProvider, CredentialsStore credentialsStore) {
      return new UpdateNumberViewModel(dependencies, formValidator, authRepository, userProvider, credentialsStore);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(ProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean profileViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean updateProfileViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateDisplayNameViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean updateDisplayNameViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateEmailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean updateEmailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UpdateNumberViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean updateNumberViewModelKey() {
      return true;
    }
  }
}
