package sg.com.brilalor.spservices.activity;

/**
 * EvTncActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface EvTncActivity_GeneratedInjector {
  void injectEvTncActivity(EvTncActivity evTncActivity);
}
