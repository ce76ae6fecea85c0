/*
 * Hilt component contract for injecting members into a RecurringPaymentTncFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringPaymentTncFragmentV2_GeneratedInjector {
  void injectRecurringPaymentTncFragmentV2(
      RecurringPaymentTncFragmentV2 recurringPaymentTncFragmentV2);
}
