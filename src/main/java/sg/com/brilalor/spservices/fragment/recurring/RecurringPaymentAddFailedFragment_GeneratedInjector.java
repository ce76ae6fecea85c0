/*
 * Hilt component contract that Hilt_RecurringPaymentAddFailedFragment casts its component to for
 * injection.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringPaymentAddFailedFragment_GeneratedInjector {
  void injectRecurringPaymentAddFailedFragment(
      RecurringPaymentAddFailedFragment recurringPaymentAddFailedFragment);
}
