/*
 * Static provider methods that supply objects to the app's dependency graph. Each method checks
 * its module or component argument against null and otherwise ignores it. Remaining arguments go
 * to h1_2.f together with a name string. The method then either returns a passed-in implementation
 * under its interface type or builds a new object. The two lookup results are checked with
 * requireNonNull messages about non-@Nullable @Provides methods. The methods share no state, so
 * they can be called in any order.
 */
package app.di;

import android.app.Application;

import app.analytics.StringResolver;

import app.chart.ChartTypeSwitchMaps;

import app.datastore.GreenUpCaches;
import app.datastore.PersonaCaches;

import app.di3.ApiHostConfig;
import app.di3.AppComponent;

import app.domain.AppStateProvider;

import app.payment.PaymentModule;

import app.payment2.UtilitiesAdhocCreateOrderUseCase;
import app.payment2.UtilitiesAdhocCreateOrderUseCaseImpl;

import app.paymentsupport.PaymentSupport;

import app.repository.GreenUpRepository;
import app.repository.GreenUpRepositoryImpl;
import app.repository.PaymentRepository;
import app.repository.UserSegmentationRepository;
import app.repository.UserSegmentationRepositoryImpl;

import app.share2.ShareContext;

import com.google.gson.internal.t_2;

import app.editor.h1_2;

import java.util.Objects;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder;
import sg.com.brilalor.spservices.api.PitstopApi;
import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.core.AssetUrlBuilder;
import sg.com.brilalor.spservices.model.community.PlantViewFactory;

/**
 * Implements Provider in name only: get always throws, so every value comes from the static
 * methods.
 */
public final class AppModule implements Provider {
  public static PlantViewFactory providePlantViewFactory(AppComponent appComponent) {
    Objects.requireNonNull(appComponent);
    PlantViewFactory factory = PlantViewFactory.INSTANCE;
    // Fails fast with a NullPointerException if the shared INSTANCE is null, instead of handing
    // null to consumers.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }

  public static Application provideApplication(ContextHolder contextHolder) {
    // contextHolder itself is not null-checked; a null holder throws on the field read before
    // t_2.p runs.
    Application application = t_2.p(contextHolder.context);
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  public static UserSegmentationRepository provideUserSegmentationRepository(h1_2 module, UserSegmentationRepositoryImpl repo) {
    Objects.requireNonNull(module);
    h1_2.f(repo, "repo");
    // Returns the same repo object it was given, exposing the concrete class under the
    // UserSegmentationRepository interface.
    return repo;
  }

  public static ShareContext provideCommunityRepository(AppComponent appComponent, AppStateProvider appStateProvider, AssetUrlBuilder assetUrlBuilder, StringResolver stringResolver2) {
    Objects.requireNonNull(appComponent);
    h1_2.f(appStateProvider, "appConfigManager");
    h1_2.f(assetUrlBuilder, "assetUrlBuilder");
    h1_2.f(stringResolver2, "stringProvider");
    // appComponent is only null-checked; every call builds a new ShareContext from the three
    // collaborators.
    return new ShareContext(appStateProvider, assetUrlBuilder, stringResolver2);
  }

  public static GreenUpCaches provideGreenUpCaches(h1_2 module) {
    Objects.requireNonNull(module);
    return new GreenUpCaches();
  }

  public static PaymentSupport providePaymentSupport(PaymentModule paymentModule) {
    Objects.requireNonNull(paymentModule);
    return new PaymentSupport();
  }

  public static PersonaCaches providePersonaCaches(h1_2 module) {
    Objects.requireNonNull(module);
    return new PersonaCaches();
  }

  public static PitstopApi providePitstopApi(ApiHostConfig apiHostConfig, MuleSoftRetrofitBuilder retrofitBuilder, ErrorConverter errorConverter) {
    Objects.requireNonNull(apiHostConfig);
    h1_2.f(retrofitBuilder, "retrofitBuilder");
    h1_2.f(errorConverter, "errorConverter");
    // apiHostConfig is only null-checked and not passed on; the api is built from the builder and
    // converter alone.
    return new PitstopApi(retrofitBuilder, errorConverter);
  }

  public static GreenUpRepository provideGreenUpRepository(h1_2 module, GreenUpRepositoryImpl repo) {
    Objects.requireNonNull(module);
    h1_2.f(repo, "repo");
    return repo;
  }

  public static UtilitiesAdhocCreateOrderUseCase provideUtilitiesAdhocCreateOrderUseCase(PaymentModule paymentModule, PaymentRepository paymentRepository) {
    Objects.requireNonNull(paymentModule);
    h1_2.f(paymentRepository, "paymentRepository");
    // Each call wraps the repository in a fresh use-case implementation.
    return new UtilitiesAdhocCreateOrderUseCaseImpl(paymentRepository);
  }

  public static ChartTypeSwitchMaps provideChartTypeSwitchMaps(AppComponent appComponent) {
    Objects.requireNonNull(appComponent);
    return new ChartTypeSwitchMaps();
  }

  @Override
  public Object get() {
    // Any caller that goes through the Provider interface gets this exception.
    throw new UnsupportedOperationException();
  }
}
