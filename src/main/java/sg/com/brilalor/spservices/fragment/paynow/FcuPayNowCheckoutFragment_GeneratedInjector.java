package sg.com.brilalor.spservices.fragment.paynow;

/**
 * Hilt_FcuPayNowCheckoutFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface FcuPayNowCheckoutFragment_GeneratedInjector {
  void injectFcuPayNowCheckoutFragment(FcuPayNowCheckoutFragment fcuPayNowCheckoutFragment);
}
