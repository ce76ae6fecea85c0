/*
 * Declares a single injection method that takes a ShareAddMemberActionFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareAddMemberActionFragment_GeneratedInjector {
  void injectShareAddMemberActionFragment(
      ShareAddMemberActionFragment shareAddMemberActionFragment);
}
