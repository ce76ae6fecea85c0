package app.meterreading;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Singleton;

import app.datastore.AppStorage;
import app.domain.EcoBoardRepository;
import app.analytics.StringResolver;
import app.form.FormValidator;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.ElecMeterReadingsHistoryViewModel;
import sg.com.brilalor.spservices.viewmodel.GenericMaintenanceViewModel;
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel;
import sg.com.brilalor.spservices.viewmodel.PremiseViewModel;
import sg.com.brilalor.spservices.viewmodel.ppms.PpmsTopupViewModel;
import app.payment2.PaymentAvailability;
import app.repository.UserAccessHelper;
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel;
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel;
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel;

import app.domain.MaintenanceAvailability;
import app.repository.MeterReadingRepository;
import app.repository.PpmsCreditViewModel;
import dagger.Module;
import dagger.Provides;
import sg.com.brilalor.spservices.api.MeterReadingApi;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.JarvisApi;
import sg.com.brilalor.spservices.api.PaladinApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.api.ExternalApi;
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel;
import app.image.loader.ImageDecoder;
import app.image.loader.ImageDecoderImpl;
import app.repository.IncidentReportRepository;
import app.util.ImageBase64Processor;

/**
 * Meter reading and prepaid metering (PPMS): the meter reading client and repository, and the
 * prepaid credit balance source; the incident report's repository, view model and picture loader.
 */
@Module
public final class MeterModule {

  @Provides
  @Singleton
  static MeterReadingApi meterReadingApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return new MeterReadingApi(builder, errorConverter);
  }

  @Provides
  @Singleton
  static MeterReadingRepository meterReadingRepository(MeterReadingApi meterReadingApi,
      FeatureToggleManager featureToggleManager, MaintenanceAvailability maintenance) {
    return new MeterReadingRepository(meterReadingApi, featureToggleManager, maintenance);
  }

  @Provides
  @Singleton
  static PpmsCreditViewModel ppmsCreditViewModel(PaladinApi paladinApi, JarvisApi jarvisApi,
      FeatureToggleManager featureToggleManager, CoroutineContext coroutineContext) {
    return new PpmsCreditViewModel(paladinApi, jarvisApi, featureToggleManager, coroutineContext);
  }

  @Provides
  @Singleton
  static EcoBoardRepository elecMeterReadings(MeterReadingApi meterReadingApi, UtilitiesProvider utilitiesProvider) {
    return new ElecMeterReadingsManager(meterReadingApi, utilitiesProvider);
  }

  /** The incident report's picture loader (its photo slots). */
  @Provides
  static ImageDecoder imageDecoder(@ApplicationContext Context context) {
    return new ImageDecoderImpl(context);
  }

  @Provides
  @Singleton
  static IncidentReportRepository incidentReportRepository(JarvisApi jarvisApi, ExternalApi externalApi,
      CoroutineContext coroutineContext) {
    return new IncidentReportRepository(jarvisApi, externalApi, coroutineContext);
  }

  /** The meter reading view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(PpmsViewModel.class)
    @HiltViewModelMap
    static ViewModel ppmsViewModel(ViewModelDependencies dependencies, PpmsCreditViewModel ppmsCreditViewModel,
        UtilitiesProvider utilitiesProvider, StringResolver stringProvider, UserAccessHelper userAccessHelper,
        PaymentAvailability paymentAvailability) {
      return new PpmsViewModel(dependencies, ppmsCreditViewModel, utilitiesProvider, stringProvider,
          userAccessHelper, paymentAvailability);
    }

    @Provides
    @IntoMap
    @ClassKey(PpmsTopupViewModel.class)
    @HiltViewModelMap
    static ViewModel ppmsTopupViewModel(ViewModelDependencies dependencies, UtilitiesProvider utilitiesProvider,
        PpmsCreditViewModel ppmsCreditViewModel) {
      return new PpmsTopupViewModel(dependencies, utilitiesProvider, ppmsCreditViewModel);
    }

    @Provides
    @IntoMap
    @ClassKey(MeterScanViewModel.class)
    @HiltViewModelMap
    static ViewModel meterScanViewModel(ViewModelDependencies dependencies, MeterReadingRepository repository,
        AppStorage appStorage, @ApplicationContext Context context) {
      return new MeterScanViewModel(dependencies, repository, appStorage, context);
    }

    @Provides
    @IntoMap
    @ClassKey(MeterReadingViewModel.class)
    @HiltViewModelMap
    static ViewModel meterReadingViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        MeterReadingRepository repository, UtilitiesProvider utilitiesProvider) {
      return new MeterReadingViewModel(dependencies, formValidator, repository, utilitiesProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(BraroDorResultViewModel.class)
    @HiltViewModelMap
    static ViewModel braroDorResultViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        MeterReadingRepository repository, StringResolver stringProvider, UserProvider userProvider) {
      return new BraroDorResultViewModel(dependencies, formValidator, repository, stringProvider, userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(ElecMeterReadingsHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel elecMeterReadingsHistoryViewModel(ViewModelDependencies dependencies,
        EcoBoardRepository metersManager) {
      return new ElecMeterReadingsHistoryViewModel(dependencies, metersManager);
    }

    @Provides
    @IntoMap
    @ClassKey(GenericMaintenanceViewModel.class)
    @HiltViewModelMap
    static ViewModel genericMaintenanceViewModel(ViewModelDependencies dependencies) {
      return new GenericMaintenanceViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(PremiseViewModel.class)
    @HiltViewModelMap
    static ViewModel premiseViewModel(ViewModelDependencies dependencies) {
      return new PremiseViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(IncidentReportViewModel.class)
    @HiltViewModelMap
    static ViewModel incidentReportViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        IncidentReportRepository repository, @ApplicationContext Context context) {
      return new IncidentReportViewModel(dependencies, formValidator, repository, new ImageBase64Processor(context));
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(PpmsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean ppmsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(IncidentReportViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean incidentReportViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PpmsTopupViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean ppmsTopupViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MeterScanViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean meterScanViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(BraroDorResultViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean braroDorResultViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MeterReadingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean meterReadingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ElecMeterReadingsHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean elecMeterReadingsHistoryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(GenericMaintenanceViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean genericMaintenanceViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PremiseViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean premiseViewModelKey() {
      return true;
    }
  }
}
