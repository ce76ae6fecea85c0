/*
 * Declares a single injection method that takes a ManageUtilityAccountDetailsFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ManageUtilityAccountDetailsFragment_GeneratedInjector {
  void injectManageUtilityAccountDetailsFragment(
      ManageUtilityAccountDetailsFragment manageUtilityAccountDetailsFragment);
}
