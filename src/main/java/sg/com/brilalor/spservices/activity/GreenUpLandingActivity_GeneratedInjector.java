package sg.com.brilalor.spservices.activity;

/**
 * GreenUpLandingHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface GreenUpLandingActivity_GeneratedInjector {
  void injectGreenUpLandingActivity(GreenUpLandingActivity greenUpLandingActivity);
}
