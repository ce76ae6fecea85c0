/*
 * Hilt component contract for member injection into a RecurringPaymentTncFragment.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringPaymentTncFragment_GeneratedInjector {
  void injectRecurringPaymentTncFragment(RecurringPaymentTncFragment recurringPaymentTncFragment);
}
