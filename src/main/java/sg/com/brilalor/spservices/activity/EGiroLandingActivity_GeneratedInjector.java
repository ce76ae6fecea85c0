package sg.com.brilalor.spservices.activity;

/**
 * EGiroLandingActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface EGiroLandingActivity_GeneratedInjector {
  void injectEGiroLandingActivity(EGiroLandingActivity eGiroLandingActivity);
}
