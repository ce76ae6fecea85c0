package app.profile;

import sg.com.brilalor.spservices.activity.UpdateProfileActivity_GeneratedInjector;

/**
 * The profile activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface ProfileActivityInjectors extends UpdateProfileActivity_GeneratedInjector {
}
