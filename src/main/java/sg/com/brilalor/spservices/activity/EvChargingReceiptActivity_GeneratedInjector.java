package sg.com.brilalor.spservices.activity;

/**
 * EvChargingReceiptActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface EvChargingReceiptActivity_GeneratedInjector {
  void injectEvChargingReceiptActivity(EvChargingReceiptActivity evChargingReceiptActivity);
}
