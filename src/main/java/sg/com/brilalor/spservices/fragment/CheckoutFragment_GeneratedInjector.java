/*
 * Declares the one method that injects a CheckoutFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
