/*
 * Declares the one method that injects a CheckoutSummaryFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CheckoutSummaryFragment_GeneratedInjector {
  void injectCheckoutSummaryFragment(CheckoutSummaryFragment checkoutSummaryFragment);
}
