package sg.com.brilalor.spservices.activity;

/**
 * EvSubscriptionActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface EvSubscriptionActivity_GeneratedInjector {
  void injectEvSubscriptionActivity(EvSubscriptionActivity evSubscriptionActivity);
}
