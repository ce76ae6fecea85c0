/*
 * Hilt component contract for member injection into a RecurringPaymentAddSuccessFragment instance.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringPaymentAddSuccessFragment_GeneratedInjector {
  void injectRecurringPaymentAddSuccessFragment(
      RecurringPaymentAddSuccessFragment recurringPaymentAddSuccessFragment);
}
