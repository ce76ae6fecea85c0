/*
 * Supplies the sign-in graph to Dagger: one Auth0 client, error parser and AuthRepository per
 * component, a new FormValidator per injection, and the token scope. ViewModels puts a factory for
 * each sign-in view model into Hilt's view model map, keyed by class. Keys adds the same classes
 * to the key set that Hilt's factory checks, and each class appears in both. The view models share
 * the scoped Auth0 client, so a change to it reaches every sign-in screen.
 */
package app.auth;

import androidx.lifecycle.ViewModel;

import com.auth0.android.Auth0;

import javax.inject.Named;
import javax.inject.Singleton;

import app.form.FormFieldController;
import app.analytics.StringResolver;
import app.form.FormValidator;
import app.repository.AuthRepository;
import app.repository.CredentialsStore;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import sg.com.brilalor.spservices.api.Auth0Api;
import sg.com.brilalor.spservices.api.Auth0Error;
import sg.com.brilalor.spservices.api.Auth0HostClient;
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser;
import sg.com.brilalor.spservices.api.request.LoginRequest;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.viewmodel.ChangePasswordViewModel;
import sg.com.brilalor.spservices.viewmodel.ForgotPasswordOrEmailViewModel;
import sg.com.brilalor.spservices.viewmodel.LoginViewModel;
import sg.com.brilalor.spservices.viewmodel.PrivacySecurityViewModel;
import sg.com.brilalor.spservices.viewmodel.SetupBiometricViewModel;
import sg.com.brilalor.spservices.viewmodel.SetupFingerprintViewModel;
import sg.com.brilalor.spservices.viewmodel.SignUpViewModel;
import sg.com.brilalor.spservices.viewmodel.mfa.GracePeriodOtpViewModel;
import sg.com.brilalor.spservices.viewmodel.mfa.MfaLandingViewModel;
import sg.com.brilalor.spservices.viewmodel.mfa.MfaMobileNumberViewModel;
import sg.com.brilalor.spservices.viewmodel.mfa.MfaOtpViewModel;
import sg.com.brilalor.spservices.viewmodel.mfa.MfaRecoveryCodeViewModel;

/**
 * Sign-in: Auth0's SDK client (pointed at the "sp.api.host" setting when it is set), the error
 * parser for its answers, the scope that a sign-in asks for, the auth repository and the form
 * validator of the sign-in forms. {@link ViewModels} makes the sign-in view models (view model
 * level) and {@link Keys} names them for the Hilt factory (retained activity level).
 */
@Module
public final class SignInModule {

  /** The client id that the sign-in service knows this app by. */
  private static final String CLIENT_ID = "infinity";

  /** The system property that points the app's hosts at another backend. */
  private static final String API_HOST_PROPERTY = "sp.api.host";

  /**
   * Holds only static provider methods and is never instantiated.
   */
  private SignInModule() {
  }

  @Provides
  @Singleton
  static Auth0 auth0(@Named("apiHost") String apiHost) {
    // HttpUrl.get throws IllegalArgumentException when apiHost is not an http or https URL, which
    // fails the injection.
    HttpUrl url = HttpUrl.get(apiHost);
    // The SDK takes a domain rather than a URL, so the port is kept only when it is not the
    // scheme's default: https on 443 gives just the host, and https on 8443 gives host:8443.
    String domain = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    Auth0 auth0 = new Auth0(CLIENT_ID, domain);
    // The SDK gets a networking client built from apiHost only when the property is set; otherwise
    // it keeps its own client.
    if (System.getProperty(API_HOST_PROPERTY) != null) {
      auth0.setNetworkingClient(new Auth0HostClient(apiHost));
    }
    return auth0;
  }

  @Provides
  @Singleton
  static Auth0ErrorCodeDomainParser auth0ErrorCodeDomainParser(Retrofit retrofit) {
    // Uses the Retrofit converter for Auth0Error with no annotations, so error bodies are read
    // with the converters this Retrofit instance was built with.
    return new Auth0ErrorCodeDomainParser(
        retrofit.responseBodyConverter(Auth0Error.class, new java.lang.annotation.Annotation[0]));
  }

  /**
   * Unscoped and constant: the scope string of LoginRequest, injected under the name tokenScope.
   */
  @Provides
  @Named("tokenScope")
  static String tokenScope() {
    return LoginRequest.SCOPE;
  }

  /**
   * Unscoped, so each injection gets a new FormFieldController.
   */
  @Provides
  static FormValidator formValidator() {
    return new FormFieldController();
  }

  /**
   * One repository for the component, shared by the view models that take it: MfaLanding, SignUp,
   * SetupBiometric and SetupFingerprint.
   */
  @Provides
  @Singleton
  static AuthRepository authRepository(Auth0Api auth0Api, CredentialsStore credentialsStore,
      CoroutineContext coroutineContext) {
    // Its coroutine context comes from the graph, so the repository's work runs where that binding
    // says.
    return new AuthRepository(auth0Api, credentialsStore, coroutineContext);
  }

  /** The sign-in view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    /**
     * Each provider is bound into Hilt's view model map under its class. The factory calls it with
     * dependencies from the view model component when a screen asks for that view model.
     * ChangePassword also gets the UserProvider.
     */
    @Provides
    @IntoMap
    @ClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap
    static ViewModel changePasswordViewModel(ViewModelDependencies dependencies, UserProvider userProvider) {
      return new ChangePasswordViewModel(dependencies, userProvider);
    }

    /**
     * The login, recovery code, OTP and grace period view models all get the form validator, the
     * Auth0 client, Auth0Api and the error parser.
     */
    @Provides
    @IntoMap
    @ClassKey(LoginViewModel.class)
    @HiltViewModelMap
    static ViewModel loginViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        Auth0 auth0, Auth0Api auth0Api, Auth0ErrorCodeDomainParser errorCodeParser) {
      return new LoginViewModel(dependencies, formValidator, auth0, auth0Api, errorCodeParser);
    }

    @Provides
    @IntoMap
    @ClassKey(MfaRecoveryCodeViewModel.class)
    @HiltViewModelMap
    static ViewModel mfaRecoveryCodeViewModel(ViewModelDependencies dependencies,
        FormValidator formValidator, Auth0 auth0, Auth0Api auth0Api,
        Auth0ErrorCodeDomainParser errorCodeParser) {
      return new MfaRecoveryCodeViewModel(dependencies, formValidator, auth0, auth0Api, errorCodeParser);
    }

    @Provides
    @IntoMap
    @ClassKey(MfaOtpViewModel.class)
    @HiltViewModelMap
    static ViewModel mfaOtpViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        Auth0 auth0, Auth0Api auth0Api, Auth0ErrorCodeDomainParser errorCodeParser) {
      return new MfaOtpViewModel(dependencies, formValidator, auth0, auth0Api, errorCodeParser);
    }

    /**
     * Takes a StringResolver in addition to what the other OTP screens get.
     */
    @Provides
    @IntoMap
    @ClassKey(GracePeriodOtpViewModel.class)
    @HiltViewModelMap
    static ViewModel gracePeriodOtpViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        StringResolver stringResolver, Auth0 auth0, Auth0Api auth0Api,
        Auth0ErrorCodeDomainParser errorCodeParser) {
      return new GracePeriodOtpViewModel(dependencies, formValidator, stringResolver, auth0, auth0Api,
          errorCodeParser);
    }

    /**
     * Gets the credentials store directly, as well as the repository that also holds a
     * CredentialsStore.
     */
    @Provides
    @IntoMap
    @ClassKey(MfaLandingViewModel.class)
    @HiltViewModelMap
    static ViewModel mfaLandingViewModel(ViewModelDependencies dependencies,
        AuthRepository authRepository, CredentialsStore credentialsStore) {
      return new MfaLandingViewModel(dependencies, authRepository, credentialsStore);
    }

    @Provides
    @IntoMap
    @ClassKey(ForgotPasswordOrEmailViewModel.class)
    @HiltViewModelMap
    static ViewModel forgotPasswordOrEmailViewModel(ViewModelDependencies dependencies) {
      // Needs nothing beyond the common ViewModelDependencies.
      return new ForgotPasswordOrEmailViewModel(dependencies);
    }

    @Provides
    @IntoMap
    @ClassKey(MfaMobileNumberViewModel.class)
    @HiltViewModelMap
    static ViewModel mfaMobileNumberViewModel(ViewModelDependencies dependencies, Auth0Api auth0Api) {
      // Needs only Auth0Api, with no Auth0 client and no error parser.
      return new MfaMobileNumberViewModel(dependencies, auth0Api);
    }

    @Provides
    @IntoMap
    @ClassKey(SignUpViewModel.class)
    @HiltViewModelMap
    static ViewModel signUpViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        AuthRepository authRepository) {
      return new SignUpViewModel(dependencies, formValidator, authRepository);
    }
    /**
     * Like ChangePassword, it takes the UserProvider, and it adds the FeatureToggleManager.
     */
    @Provides
    @IntoMap
    @ClassKey(PrivacySecurityViewModel.class)
    @HiltViewModelMap
    static ViewModel privacySecurityViewModel(ViewModelDependencies dependencies, UserProvider userProvider,
        FeatureToggleManager featureToggleManager) {
      return new PrivacySecurityViewModel(dependencies, userProvider, featureToggleManager);
    }

    /**
     * Biometric and fingerprint setup take the same seven dependencies in the same order.
     */
    @Provides
    @IntoMap
    @ClassKey(SetupBiometricViewModel.class)
    @HiltViewModelMap
    static ViewModel setupBiometricViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        Auth0 auth0, Auth0Api auth0Api, Auth0ErrorCodeDomainParser errorCodeParser, UserProvider userProvider,
        AuthRepository authRepository) {
      return new SetupBiometricViewModel(dependencies, formValidator, auth0, auth0Api, errorCodeParser,
          userProvider, authRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(SetupFingerprintViewModel.class)
    @HiltViewModelMap
    static ViewModel setupFingerprintViewModel(ViewModelDependencies dependencies, FormValidator formValidator,
        Auth0 auth0, Auth0Api auth0Api, Auth0ErrorCodeDomainParser errorCodeParser, UserProvider userProvider,
        AuthRepository authRepository) {
      return new SetupFingerprintViewModel(dependencies, formValidator, auth0, auth0Api, errorCodeParser,
          userProvider, authRepository);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    /**
     * Hilt's factory uses the keys of this map to choose which classes it builds from the
     * ViewModels map, so a class in ViewModels with no key here is not built by it.
     */
    @Provides
    @IntoMap
    @ClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean changePasswordViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean loginViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MfaRecoveryCodeViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mfaRecoveryCodeViewModelKey() {
      return true;
    }

    /**
     * The order of entries does not matter, because map bindings are keyed by class.
     */
    @Provides
    @IntoMap
    @ClassKey(GracePeriodOtpViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean gracePeriodOtpViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MfaOtpViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mfaOtpViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MfaLandingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mfaLandingViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ForgotPasswordOrEmailViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean forgotPasswordOrEmailViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MfaMobileNumberViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mfaMobileNumberViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SignUpViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean signUpViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(PrivacySecurityViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean privacySecurityViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SetupBiometricViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean setupBiometricViewModelKey() {
      return true;
    }

    /**
     * Each entry here mirrors one provider in ViewModels, so adding a sign-in view model means
     * adding to both.
     */
    @Provides
    @IntoMap
    @ClassKey(SetupFingerprintViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean setupFingerprintViewModelKey() {
      return true;
    }
  }
}
