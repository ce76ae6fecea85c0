/*
 * Declares a single injection method that takes a ShareAddMemberSelectPremiseFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareAddMemberSelectPremiseFragment_GeneratedInjector {
  void injectShareAddMemberSelectPremiseFragment(
      ShareAddMemberSelectPremiseFragment shareAddMemberSelectPremiseFragment);
}
