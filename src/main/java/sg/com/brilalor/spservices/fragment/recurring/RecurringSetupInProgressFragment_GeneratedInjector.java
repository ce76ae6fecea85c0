/*
 * Hilt component contract for injecting members into a RecurringSetupInProgressFragment instance.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringSetupInProgressFragment_GeneratedInjector {
  void injectRecurringSetupInProgressFragment(
      RecurringSetupInProgressFragment recurringSetupInProgressFragment);
}
