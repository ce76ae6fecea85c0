package sg.com.brilalor.spservices.activity;

/**
 * RecPurchaseActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface RecPurchaseActivity_GeneratedInjector {
  void injectRecPurchaseActivity(RecPurchaseActivity recPurchaseActivity);
}
