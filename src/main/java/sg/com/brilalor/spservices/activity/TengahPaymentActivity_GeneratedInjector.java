package sg.com.brilalor.spservices.activity;

/**
 * TengahPaymentActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface TengahPaymentActivity_GeneratedInjector {
  void injectTengahPaymentActivity(TengahPaymentActivity tengahPaymentActivity);
}
