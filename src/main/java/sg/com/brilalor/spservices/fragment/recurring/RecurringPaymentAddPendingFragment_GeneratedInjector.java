/*
 * Hilt component contract used by Hilt_RecurringPaymentAddPendingFragment to inject a
 * RecurringPaymentAddPendingFragment.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringPaymentAddPendingFragment_GeneratedInjector {
  void injectRecurringPaymentAddPendingFragment(
      RecurringPaymentAddPendingFragment recurringPaymentAddPendingFragment);
}
