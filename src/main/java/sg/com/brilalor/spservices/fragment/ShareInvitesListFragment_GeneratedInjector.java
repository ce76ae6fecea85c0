/*
 * Declares a single injection method that takes a ShareInvitesListFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareInvitesListFragment_GeneratedInjector {
  void injectShareInvitesListFragment(ShareInvitesListFragment shareInvitesListFragment);
}
