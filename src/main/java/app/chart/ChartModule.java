/*
 * Dagger module of the usage chart. It builds one WelcomeCardManager per component as a
 * HomeChartManager over the chart and FCU repositories. It makes a new SmileyUseCase,
 * ChartTypeSwitchMaps and StringResolverHolder for each injection and registers
 * ConsumptionChartViewModelV2 with Hilt. The two nested modules work as a pair: ViewModels puts
 * the view model's provider into the HiltViewModelMap under its class, and Keys puts that same
 * class into the key set. Both must name the same class.
 */
package app.chart;

import javax.inject.Singleton;

import androidx.lifecycle.ViewModel;

import app.analytics.StringResolver;
import app.avatar.AvatarUrlProviderImpl;
import app.pledge.PledgeRecord;
import app.pledge.smiley.SmileyUseCase;
import app.pledge.smiley.SmileyUseCaseImpl;
import app.repository.PledgeRepository;
import app.repository.FcuRepository;
import app.repository.JarvisChartRepository;
import app.welcomecard.HomeChartManager;
import app.welcomecard.WelcomeCardManager;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.domain.AppStateProvider;
import app.viewmodel.coroutines.ViewModelDependencies;
import fcu.status.AccessRules;
import greenup.QuestDetailUseCase;
import segmentation.SegmentationRepository;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;

/**
 * The usage charts: the chart builder that turns the chart repository's answers (JarvisChartRepository,
 * made by its @Inject constructor or HomeModule) into chart data (HomeChartManager, the WelcomeCardManager of the home chart),
 * the pledge smiley card's source and the chart view model's small helpers.
 */
@Module
public final class ChartModule {

  /**
   * Every provider is static, so Dagger calls them without an instance and the module is never
   * constructed.
   */
  private ChartModule() {
  }

  /**
   * Scoped as a singleton, so every injectee in the component shares one HomeChartManager,
   * together with the ChartDataBuilder and DateLabelHelper built inside it.
   */
  @Provides
  @Singleton
  static WelcomeCardManager welcomeCardManager(JarvisChartRepository repository, FcuRepository fcuRepository,
      StringResolver strings, UserProvider userProvider) {
    // ChartDataBuilder and DateLabelHelper are created here rather than injected, so no other
    // class receives these instances.
    return new HomeChartManager(repository, fcuRepository, new ChartDataBuilder(), new DateLabelHelper(strings),
        userProvider);
  }

  /**
   * Unscoped, so each injection builds a new SmileyUseCaseImpl with its own PledgeRecord and
   * AvatarUrlProviderImpl.
   */
  @Provides
  static SmileyUseCase smileyUseCase(PledgeRepository repository, StringResolver strings,
      FeatureToggleManager featureToggles, AssetUrlBuilder assetUrlBuilder) {
    return new SmileyUseCaseImpl(repository,
        new PledgeRecord(strings, new AvatarUrlProviderImpl(featureToggles, assetUrlBuilder)));
  }

  @Provides
  static ChartTypeSwitchMaps chartTypeSwitchMaps() {
    return new ChartTypeSwitchMaps();
  }

  @Provides
  static StringResolverHolder stringResolverHolder(StringResolver strings) {
    return new StringResolverHolder(strings);
  }

  /** The usage chart's view model; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    /**
     * Runs each time Hilt's factory creates this view model. WelcomeCardManager is the shared
     * singleton, while SmileyUseCase, ChartTypeSwitchMaps and StringResolverHolder are new for
     * each view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ConsumptionChartViewModelV2.class)
    @HiltViewModelMap
    static ViewModel consumptionChartViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        UtilitiesProvider utilitiesProvider, AppStateProvider appStateProvider, StringResolver strings,
        SmileyUseCase smileyUseCase, ChartTypeSwitchMaps chartTypeSwitchMaps, QuestDetailUseCase questDetailUseCase,
        WelcomeCardManager welcomeCardManager, FeatureToggleManager featureToggles,
        SegmentationRepository segmentationRepository, AccessRules accessRules, StringResolverHolder stringResolverHolder) {
      // Arguments go in the constructor's order. StringResolver reaches the view model twice, once
      // directly and once inside StringResolverHolder.
      return new ConsumptionChartViewModelV2(dependencies, userProvider, utilitiesProvider, appStateProvider, strings,
          smileyUseCase, chartTypeSwitchMaps, questDetailUseCase, welcomeCardManager, featureToggles,
          segmentationRepository, accessRules, stringResolverHolder);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    /**
     * Only the map key matters for the key set. The Boolean entry marks
     * ConsumptionChartViewModelV2 as a class this module's ViewModels can build.
     */
    @Provides
    @IntoMap
    @ClassKey(ConsumptionChartViewModelV2.class)
    @HiltViewModelMap.KeySet
    static Boolean consumptionChartViewModelKey() {
      // The value is always true; the class key alone carries the meaning.
      return true;
    }
  }
}
