/*
 * Declares a single injection method that takes a ShareInviteeDialogFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareInviteeDialogFragment_GeneratedInjector {
  void injectShareInviteeDialogFragment(ShareInviteeDialogFragment shareInviteeDialogFragment);
}
