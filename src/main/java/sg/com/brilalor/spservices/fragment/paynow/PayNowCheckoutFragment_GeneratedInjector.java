package sg.com.brilalor.spservices.fragment.paynow;

/**
 * Hilt_PayNowCheckoutFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface PayNowCheckoutFragment_GeneratedInjector {
  void injectPayNowCheckoutFragment(PayNowCheckoutFragment payNowCheckoutFragment);
}
