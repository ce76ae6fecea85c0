/*
 * Declares a single injection method that takes a ShareAddMemberSuccessFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareAddMemberSuccessFragment_GeneratedInjector {
  void injectShareAddMemberSuccessFragment(
      ShareAddMemberSuccessFragment shareAddMemberSuccessFragment);
}
