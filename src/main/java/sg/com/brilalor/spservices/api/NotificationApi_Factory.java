/*
 * Supplies NotificationApi instances: get resolves the builder and ErrorConverter providers and
 * passes them to newInstance, which calls the constructor. Despite its name, the builder field
 * holds a MuleSoftRetrofitBuilder provider. create wraps providers without resolving them.
 */
package sg.com.brilalor.spservices.api;

import javax.inject.Provider;

import sg.com.brilalor.spservices.api.error.ErrorConverter;

public final class NotificationApi_Factory implements Provider<NotificationApi> {
  private final Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  public NotificationApi_Factory(Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public NotificationApi get() {
    // Resolution happens here on each call, and no instance is kept, so every call yields a new
    // NotificationApi.
    return newInstance(retrofitBuilderProvider.get(), errorConverterProvider.get());
  }

  public static NotificationApi_Factory create(
      Provider<MuleSoftRetrofitBuilder> retrofitBuilderProvider,
      Provider<ErrorConverter> errorConverterProvider) {
    return new NotificationApi_Factory(retrofitBuilderProvider, errorConverterProvider);
  }

  public static NotificationApi newInstance(MuleSoftRetrofitBuilder retrofitBuilder,
      ErrorConverter errorConverter) {
    return new NotificationApi(retrofitBuilder, errorConverter);
  }
}
