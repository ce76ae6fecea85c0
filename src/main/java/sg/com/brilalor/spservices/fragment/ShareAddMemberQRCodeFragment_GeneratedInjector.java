/*
 * Declares a single injection method that takes a ShareAddMemberQRCodeFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareAddMemberQRCodeFragment_GeneratedInjector {
  void injectShareAddMemberQRCodeFragment(
      ShareAddMemberQRCodeFragment shareAddMemberQRCodeFragment);
}
