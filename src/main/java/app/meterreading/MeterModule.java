package app.meterreading;

import javax.inject.Singleton;

import app.domain.MaintenanceRepository2;
import app.repository.MeterReadingRepository;
import app.repository.PpmsCreditViewModel;
import dagger.Module;
import dagger.Provides;
import sg.com.brilalor.spservices.api.MeterReadingApi;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.PaladinApi;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.FeatureToggleManager;

/**
 * Meter reading and prepaid metering (PPMS): the meter reading client and repository, and the
 * prepaid credit balance source.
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
      FeatureToggleManager featureToggleManager, MaintenanceRepository2 maintenance) {
    return new MeterReadingRepository(meterReadingApi, featureToggleManager, maintenance);
  }

  @Provides
  @Singleton
  static PpmsCreditViewModel ppmsCreditViewModel(PaladinApi paladinApi) {
    return new PpmsCreditViewModel(paladinApi);
  }
}
