package sg.com.brilalor.spservices.activity;

/**
 * TengahAirConControlActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface TengahAirConControlActivity_GeneratedInjector {
  void injectTengahAirConControlActivity(TengahAirConControlActivity tengahAirConControlActivity);
}
