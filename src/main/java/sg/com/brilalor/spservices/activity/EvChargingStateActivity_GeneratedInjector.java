package sg.com.brilalor.spservices.activity;

/**
 * EvChargingStateActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface EvChargingStateActivity_GeneratedInjector {
  void injectEvChargingStateActivity(EvChargingStateActivity evChargingStateActivity);
}
