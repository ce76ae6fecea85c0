package app.payment;

import javax.inject.Singleton;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import app.domain.MaintenanceRepository2;
import app.payment2.AresCallbackSource;
import app.payment2.AresCallbackSourceImpl;
import app.payment2.AresInitAuthUseCase;
import app.payment2.AresInitAuthUseCaseImpl;
import app.payment2.DeviceMapper;
import app.payment2.PendingPaymentUseCase;
import app.payment2.PendingPaymentUseCaseImpl;
import app.payment2.PremiseBillHistoryUseCase;
import app.payment2.UtilitiesHistoryUseCaseImpl;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import app.analytics.StringResolver;
import app.payment2.EligibleAccountsUseCaseImpl;
import app.payment2.EligibleDisplayAccountsUseCase;
import app.payment2.PaymentAvailability;
import app.payment2.PaymentAvailabilityImpl;
import app.repository.PaymentRepository;
import dagger.Module;
import dagger.Provides;
import sg.com.brilalor.spservices.api.AresApiService;
import sg.com.brilalor.spservices.api.AresApiService_Factory;
import sg.com.brilalor.spservices.api.BoltApi;
import sg.com.brilalor.spservices.api.BoltApi_Factory;
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;

/**
 * Bills and payments: the payment service and 3-D Secure clients, the payment repository and the
 * use cases built on it.
 */
@Module
public final class PaymentModule {

  @Provides
  @Singleton
  static BoltApi boltApi(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return BoltApi_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static AresApiService aresApiService(MuleSoftRetrofitBuilder builder, ErrorConverter errorConverter) {
    return AresApiService_Factory.newInstance(builder, errorConverter);
  }

  @Provides
  @Singleton
  static PaymentRepository paymentRepository(BoltApi boltApi, AresApiService aresApi,
      CoroutineContext coroutineContext) {
    return new PaymentRepository(boltApi, aresApi, coroutineContext);
  }

  @Provides
  static PaymentAvailability paymentAvailability(MaintenanceRepository2 maintenance) {
    return new PaymentAvailabilityImpl(maintenance);
  }

  @Provides
  static AresInitAuthUseCase aresInitAuthUseCase(PaymentRepository repository) {
    return new AresInitAuthUseCaseImpl(repository);
  }

  @Provides
  static AresCallbackSource aresCallbackSource(PaymentRepository repository) {
    return new AresCallbackSourceImpl(repository);
  }

  @Provides
  static EligibleDisplayAccountsUseCase eligibleDisplayAccountsUseCase(PaymentRepository repository) {
    return new EligibleAccountsUseCaseImpl(repository);
  }
  @Provides
  static PendingPaymentUseCase pendingPaymentUseCase(PaymentRepository repository,
      FeatureToggleManager featureToggles) {
    return new PendingPaymentUseCaseImpl(repository, featureToggles);
  }

  @Provides
  static AddressResolver addressResolver(UserProvider userProvider, StringResolver stringResolver) {
    return new AddressResolver(userProvider, stringResolver);
  }

  @Provides
  static PremiseBillHistoryUseCase premiseBillHistoryUseCase(PaymentRepository repository,
      AddressResolver addressResolver) {
    return new UtilitiesHistoryUseCaseImpl(repository, addressResolver);
  }

  @Provides
  static PaymentSettings paymentSettings(MaintenanceRepository2 maintenance) {
    return new PaymentSettings(maintenance);
  }

  @Provides
  static DeviceMapper deviceMapper(@ApplicationContext Context context) {
    return new DeviceMapper(context);
  }
}
