package sg.com.brilalor.spservices.activity;

/**
 * CheckoutActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
