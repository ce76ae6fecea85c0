package app.sharing;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModel;

import javax.inject.Singleton;

import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.form.FormValidator;
import app.domain.ManageMemberAccessUseCaseImpl;
import app.domain.SharePremiseManagerImpl;
import app.notification.UserUtilityModelFactoryImpl;
import app.domain.SharedAccountAccessRepository;
import app.repository.UserRepository;
import app.domain.SharedPremiseRepository;
import app.repository.AccountSharingRepository;
import app.repository.ShareInvitesProvider;
import app.repository.ShareInvitesRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.ProfileApi;
import sg.com.brilalor.spservices.api.YggdrasilApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel;
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2;
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel;
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.viewmodel.ManageUtilityAccountDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel;
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberViewModel;
import sg.com.brilalor.spservices.viewmodel.ShareInviteeViewModel;
import sg.com.brilalor.spservices.viewmodel.ShareInvitesViewModel;
import sg.com.brilalor.spservices.viewmodel.UtilitiesOverviewViewModel;
import sg.com.brilalor.spservices.viewmodel.UtilitiesViewModel;
import sg.com.brilalor.spservices.viewmodel.premise.MyQRCodePremiseSharingViewModel;
import app.domain.FirebaseDynamicLinkService;
import app.domain.ShareLinkGenerator;
import greenup.QuestDetailUseCase;

/**
 * Utilities accounts, premises and account sharing: the shared premise list (built from the
 * utility account's premises for the whole process), the invites / members repository and the
 * manage-utilities view model.
 */
@Module
public final class SharingModule {

  @Provides
  @Singleton
  static AccountSharingRepository accountSharingRepository(ProfileApi api) {
    return new AccountSharingRepository(api);
  }

  @Provides
  @Singleton
  static SharedPremiseRepository sharedPremiseRepository(UserProvider userProvider,
      UtilitiesProvider utilitiesProvider, AccountSharingRepository accountSharingRepository) {
    return new SharePremiseManagerImpl(ProcessLifecycleOwner.get(), userProvider, utilitiesProvider,
        accountSharingRepository);
  }

  @Provides
  @Singleton
  static ShareInvitesProvider shareInvitesProvider(CoroutineContext coroutineContext, ProfileApi api,
      JarvisApi jarvisApi, YggdrasilApi yggdrasilApi, FeatureToggleManager featureToggleManager) {
    return new ShareInvitesRepository(coroutineContext, api, jarvisApi, yggdrasilApi,
        featureToggleManager);
  }

  @Provides
  @Singleton
  static SharedAccountAccessRepository sharedAccountAccessRepository(ShareInvitesProvider shareInvitesProvider) {
    return new ManageMemberAccessUseCaseImpl(shareInvitesProvider);
  }

  /** The sharing view models (view model level); {@link Keys} names them for the Hilt factory. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(ManageUtilitiesViewModel.class)
    @HiltViewModelMap
    static ViewModel manageUtilitiesViewModel(ViewModelDependencies dependencies,
        SharedPremiseRepository sharePremiseManager, UtilitiesProvider utilitiesProvider,
        UserProvider userProvider, YggdrasilApi yggdrasilApi) {
      return new ManageUtilitiesViewModel(dependencies, sharePremiseManager, utilitiesProvider,
          userProvider, yggdrasilApi);
    }

    /** The premise pickers (SelectUtilitiesFragment). */
    @Provides
    @IntoMap
    @ClassKey(ManageSharedUtilitiesViewModel.class)
    @HiltViewModelMap
    static ViewModel manageSharedUtilitiesViewModel(ViewModelDependencies dependencies,
        SharedPremiseRepository sharePremiseManager, UtilitiesProvider utilitiesProvider,
        UserProvider userProvider) {
      return new ManageSharedUtilitiesViewModel(dependencies, sharePremiseManager, utilitiesProvider,
          userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(ManageUtilityAccountDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel manageUtilityAccountDetailsViewModel(ViewModelDependencies dependencies,
        SharedPremiseRepository sharePremiseManager, UserRepository userRepository,
        UtilitiesProvider utilitiesProvider, StringResolver stringProvider,
        AccountSharingRepository accountSharingRepository, FeatureToggleManager featureToggleManager,
        SharedAccountAccessRepository sharedAccountAccessRepository,
        ShareInvitesProvider shareInvitesProvider) {
      return new ManageUtilityAccountDetailsViewModel(dependencies, sharePremiseManager,
          userRepository, utilitiesProvider, stringProvider, accountSharingRepository, featureToggleManager,
          sharedAccountAccessRepository, shareInvitesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(ManageMemberAccessViewModel.class)
    @HiltViewModelMap
    static ViewModel manageMemberAccessViewModel(ViewModelDependencies dependencies,
        SharedAccountAccessRepository sharedAccountAccessRepository, StringResolver stringProvider) {
      return new ManageMemberAccessViewModel(dependencies, sharedAccountAccessRepository, stringProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(ManageMemberAccessViewModelV2.class)
    @HiltViewModelMap
    static ViewModel manageMemberAccessViewModelV2(ViewModelDependencies dependencies,
        SharedAccountAccessRepository sharedAccountAccessRepository, StringResolver stringProvider) {
      return new ManageMemberAccessViewModelV2(dependencies, sharedAccountAccessRepository, stringProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(ShareInvitesViewModel.class)
    @HiltViewModelMap
    static ViewModel shareInvitesViewModel(ViewModelDependencies dependencies,
        ShareInvitesProvider shareInvitesProvider, UserProvider userProvider) {
      return new ShareInvitesViewModel(dependencies, shareInvitesProvider, userProvider);
    }

    /** The share invite's landing (ShareInviteeLandingFragment). */
    @Provides
    @IntoMap
    @ClassKey(ShareInviteeViewModel.class)
    @HiltViewModelMap
    static ViewModel shareInviteeViewModel(ViewModelDependencies dependencies,
        UserRepository userRepository, FeatureToggleManager featureToggleManager) {
      return new ShareInviteeViewModel(dependencies, userRepository, featureToggleManager);
    }

    @Provides
    @IntoMap
    @ClassKey(ShareAddMemberViewModel.class)
    @HiltViewModelMap
    static ViewModel shareAddMemberViewModel(ViewModelDependencies dependencies,
        FormValidator formValidator, ShareInvitesProvider shareInvitesProvider) {
      return new ShareAddMemberViewModel(dependencies, formValidator, shareInvitesProvider);
    }

    /** Adding a member by e-mail or from their own link or code (ShareAddMemberActivity and its fragments). */
    @Provides
    @IntoMap
    @ClassKey(ShareAddMemberQRCodeViewModel.class)
    @HiltViewModelMap
    static ViewModel shareAddMemberQRCodeViewModel(ViewModelDependencies dependencies,
        FormValidator formValidator, ShareInvitesProvider shareInvitesProvider,
        SharedPremiseRepository sharePremiseManager, StringResolver stringProvider,
        FirebaseDynamicLinkService dynamicLinks) {
      return new ShareAddMemberQRCodeViewModel(dependencies, formValidator, shareInvitesProvider,
          sharePremiseManager, stringProvider, dynamicLinks);
    }

    @Provides
    @IntoMap
    @ClassKey(UtilitiesOverviewViewModel.class)
    @HiltViewModelMap
    static ViewModel utilitiesOverviewViewModel(ViewModelDependencies dependencies,
        SharedPremiseRepository sharePremiseManager, AppStateProvider appStateProvider,
        ShareInvitesProvider shareInvitesProvider, StringResolver stringProvider) {
      return new UtilitiesOverviewViewModel(dependencies, sharePremiseManager, appStateProvider,
          shareInvitesProvider, new UserUtilityModelFactoryImpl(stringProvider, appStateProvider));
    }
    /** Linking a utilities account (UtilitiesFormFragment). */
    @Provides
    @IntoMap
    @ClassKey(UtilitiesViewModel.class)
    @HiltViewModelMap
    static ViewModel utilitiesViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        UserProvider userProvider, AppStateProvider appStateProvider,
        app.repository.GreenUpRepository communityProvider, QuestDetailUseCase questDetailUseCase,
        FeatureToggleManager featureToggleManager, UtilitiesProvider utilitiesProvider,
        StringResolver stringProvider) {
      return new UtilitiesViewModel(dependencies, formValidator, userProvider, appStateProvider,
          communityProvider, questDetailUseCase, featureToggleManager, utilitiesProvider, stringProvider);
    }

    /** My QR code (MY_QR_CODE_PREMISE_SHARING_ACTIVITY). */
    @Provides
    @IntoMap
    @ClassKey(MyQRCodePremiseSharingViewModel.class)
    @HiltViewModelMap
    static ViewModel myQRCodePremiseSharingViewModel(ViewModelDependencies dependencies,
        UserProvider userProvider, ShareLinkGenerator sharingHelper, FirebaseDynamicLinkService qrDataProvider) {
      return new MyQRCodePremiseSharingViewModel(dependencies, userProvider, sharingHelper, qrDataProvider);
    }
  }

  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(ManageUtilitiesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean manageUtilitiesViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ManageSharedUtilitiesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean manageSharedUtilitiesViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ManageUtilityAccountDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean manageUtilityAccountDetailsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ManageMemberAccessViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean manageMemberAccessViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ManageMemberAccessViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean manageMemberAccessViewModelV2Key() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ShareInvitesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean shareInvitesViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ShareInviteeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean shareInviteeViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ShareAddMemberViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean shareAddMemberViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MyQRCodePremiseSharingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean myQRCodePremiseSharingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ShareAddMemberQRCodeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean shareAddMemberQRCodeViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UtilitiesOverviewViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean utilitiesOverviewViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(UtilitiesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean utilitiesViewModelKey() {
      return true;
    }
  }
}
