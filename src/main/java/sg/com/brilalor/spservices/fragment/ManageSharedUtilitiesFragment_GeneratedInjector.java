/*
 * Declares a single injection method that takes a ManageSharedUtilitiesFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ManageSharedUtilitiesFragment_GeneratedInjector {
  void injectManageSharedUtilitiesFragment(
      ManageSharedUtilitiesFragment manageSharedUtilitiesFragment);
}
