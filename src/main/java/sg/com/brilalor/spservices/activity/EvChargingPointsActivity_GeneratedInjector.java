package sg.com.brilalor.spservices.activity;

/**
 * EvChargingPointsActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface EvChargingPointsActivity_GeneratedInjector {
  void injectEvChargingPointsActivity(EvChargingPointsActivity evChargingPointsActivity);
}
