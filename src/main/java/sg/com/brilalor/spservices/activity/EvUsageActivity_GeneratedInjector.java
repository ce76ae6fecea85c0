package sg.com.brilalor.spservices.activity;

/**
 * EvUsageActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface EvUsageActivity_GeneratedInjector {
  void injectEvUsageActivity(EvUsageActivity evUsageActivity);
}
