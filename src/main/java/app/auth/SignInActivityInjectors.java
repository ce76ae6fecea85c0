package app.auth;

import sg.com.brilalor.spservices.activity.LoginActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.MfaLandingActivity_GeneratedInjector;

/**
 * The sign-in activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface SignInActivityInjectors extends LoginActivity_GeneratedInjector,
    MfaLandingActivity_GeneratedInjector {
}
