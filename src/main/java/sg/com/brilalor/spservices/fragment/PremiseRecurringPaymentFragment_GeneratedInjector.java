/*
 * Declares a single injection method that takes a PremiseRecurringPaymentFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PremiseRecurringPaymentFragment_GeneratedInjector {
  void injectPremiseRecurringPaymentFragment(
      PremiseRecurringPaymentFragment premiseRecurringPaymentFragment);
}
