/*
 * Declares the one method that injects a CheckoutUtilitiesFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CheckoutUtilitiesFragment_GeneratedInjector {
  void injectCheckoutUtilitiesFragment(CheckoutUtilitiesFragment checkoutUtilitiesFragment);
}
