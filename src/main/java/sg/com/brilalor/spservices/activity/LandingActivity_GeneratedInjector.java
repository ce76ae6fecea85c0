package sg.com.brilalor.spservices.activity;

/**
 * LandingHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface LandingActivity_GeneratedInjector {
  void injectLandingActivity(LandingActivity landingActivity);
}
