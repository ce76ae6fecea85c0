package sg.com.brilalor.spservices.activity;

/**
 * OpenElectricityMarketActivity.inject() casts the activity component to this type, so the
 * activity component must implement it.
 */
public interface OpenElectricityMarketActivity_GeneratedInjector {
  void injectOpenElectricityMarketActivity(OpenElectricityMarketActivity openElectricityMarketActivity);
}
