/*
 * Declares the one method that injects a CheckoutInProgressFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CheckoutInProgressFragment_GeneratedInjector {
  void injectCheckoutInProgressFragment(CheckoutInProgressFragment checkoutInProgressFragment);
}
