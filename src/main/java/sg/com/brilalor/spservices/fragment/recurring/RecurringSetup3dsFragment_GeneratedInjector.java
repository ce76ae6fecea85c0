/*
 * Hilt component contract for member injection into a RecurringSetup3dsFragment.
 */
package sg.com.brilalor.spservices.fragment.recurring;

public interface RecurringSetup3dsFragment_GeneratedInjector {
  void injectRecurringSetup3dsFragment(RecurringSetup3dsFragment recurringSetup3dsFragment);
}
