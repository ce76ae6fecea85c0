package app.rewards;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.domain.AppStateProvider;
import app.greenup.campaign.ContentMapper;
import app.greenup.campaign.RewardCampaignHelper;
import app.greenup.campaign.VoucherListMapper;
import app.greenup.rewards.GreenUpProviderHolder;
import app.greenup.rewards.GreenUpRewardDependencies;
import app.greenup.rewards.GreenUpRewardsUseCaseImpl;
import app.greenup.rewards.TaltaniaRewardSource;
import app.repository.UserAccessHelper;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import ev.TaltaniaVoucherRepository;
import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity_GeneratedInjector;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel;
import sg.com.brilalor.spservices.viewmodel.ev.EvTaltaniaVoucherViewModel;
import sg.com.brilalor.spservices.viewmodel.greenup.TaltaniaCampaignsViewModel;
import sg.com.brilalor.spservices.viewmodel.greenup.TaltaniaVoucherViewModel;
import sg.com.brilalor.spservices.viewmodel.greenup.LinkTaltaniaViewModel;
import sg.com.brilalor.spservices.api.BffApi;
import app.form.FormValidator;
import greenup.RequestOtpUseCase;
import greenup.VerifyOtpUseCase;

/**
 * Taltania partner rewards: the rewards source (campaigns and this month's claims from the GreenUP
 * REST side), the mappers to list rows, the rewards page's and a reward's details' view models and
 * the EV claimed vouchers' view model.
 */
@Module
public final class TaltaniaModule {

  @Provides
  static TaltaniaRewardSource taltaniaRewardSource(UserProvider userProvider,
      app.community.GreenUpRepository taltaniaRepository, AppStateProvider rewardsConfig) {
    return new GreenUpRewardsUseCaseImpl(userProvider, taltaniaRepository, rewardsConfig,
        new RewardCampaignHelper(rewardsConfig));
  }

  @Provides
  static ContentMapper contentMapper(StringResolver stringProvider, UserProvider userProvider,
      AppStateProvider appConfigManager) {
    return new ContentMapper(stringProvider, userProvider, appConfigManager);
  }

  @Provides
  static VoucherListMapper voucherListMapper(StringResolver stringProvider,
      AppStateProvider appConfigManager) {
    return new VoucherListMapper(stringProvider, appConfigManager);
  }

  /** The Taltania view models (view model level). */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaCampaignsViewModel.class)
    @HiltViewModelMap
    static ViewModel taltaniaCampaignsViewModel(ViewModelDependencies dependencies,
        TaltaniaRewardSource rewardsService, app.repository.GreenUpRepository communityProvider,
        ContentMapper sectionFormatter, UserAccessHelper userAccessHelper,
        FeatureToggleManager featureToggleManager) {
      return new TaltaniaCampaignsViewModel(dependencies, rewardsService, communityProvider,
          sectionFormatter, userAccessHelper, featureToggleManager);
    }

    @Provides
    @IntoMap
    @ClassKey(EvTaltaniaVoucherViewModel.class)
    @HiltViewModelMap
    static ViewModel evTaltaniaVoucherViewModel(ViewModelDependencies dependencies,
        TaltaniaVoucherRepository voucherSettings, VoucherListMapper voucherProvider) {
      return new EvTaltaniaVoucherViewModel(dependencies, voucherSettings, voucherProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaVoucherViewModel.class)
    @HiltViewModelMap
    static ViewModel taltaniaVoucherViewModel(ViewModelDependencies dependencies,
        TaltaniaVoucherRepository voucherSource, VoucherListMapper voucherListMapper) {
      return new TaltaniaVoucherViewModel(dependencies, voucherSource, voucherListMapper);
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaRewardDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel taltaniaRewardDetailsViewModel(ViewModelDependencies dependencies,
        ContentMapper rewardProvider, app.repository.GreenUpRepository communityProvider,
        UserProvider userProvider, app.community.GreenUpRepository greenUpProvider,
        AppStateProvider appConfigManager) {
      return new TaltaniaRewardDetailsViewModel(dependencies, rewardProvider, communityProvider,
          new GreenUpRewardDependencies(userProvider, communityProvider, greenUpProvider,
              new RewardCampaignHelper(appConfigManager)),
          new GreenUpProviderHolder(greenUpProvider));
    }

    @Provides
    @IntoMap
    @ClassKey(LinkTaltaniaViewModel.class)
    @HiltViewModelMap
    static ViewModel linkTaltaniaViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        RequestOtpUseCase requestOtpRepository, BffApi bffApi, StringResolver stringProvider) {
      return new LinkTaltaniaViewModel(dependencies, formValidator, requestOtpRepository,
          new VerifyOtpUseCase(bffApi), stringProvider);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaCampaignsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean taltaniaCampaignsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(EvTaltaniaVoucherViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean evTaltaniaVoucherViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaVoucherViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean taltaniaVoucherViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TaltaniaRewardDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean taltaniaRewardDetailsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(LinkTaltaniaViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean linkTaltaniaViewModelKey() {
      return true;
    }
  }

  /** The Taltania activities that the activity component injects; AppComponent.ActivityC extends this. */
  public interface Activities extends TaltaniaRewardsActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.LinkTaltaniaAccountActivity_GeneratedInjector {
  }
}
