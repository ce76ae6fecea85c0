package sg.com.brilalor.spservices.activity;

/**
 * UtilitiesServicesActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface UtilitiesServicesActivity_GeneratedInjector {
  void injectUtilitiesServicesActivity(UtilitiesServicesActivity utilitiesServicesActivity);
}
