package sg.com.brilalor.spservices.activity;

/**
 * OemRetailerPlanHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface OemRetailerPlanActivity_GeneratedInjector {
  void injectOemRetailerPlanActivity(OemRetailerPlanActivity oemRetailerPlanActivity);
}
