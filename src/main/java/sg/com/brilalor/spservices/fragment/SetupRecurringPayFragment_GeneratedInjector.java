/*
 * Declares a single injection method that takes a SetupRecurringPayFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SetupRecurringPayFragment_GeneratedInjector {
  void injectSetupRecurringPayFragment(SetupRecurringPayFragment setupRecurringPayFragment);
}
