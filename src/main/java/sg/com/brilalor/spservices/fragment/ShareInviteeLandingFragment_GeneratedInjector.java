/*
 * Declares a single injection method that takes a ShareInviteeLandingFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ShareInviteeLandingFragment_GeneratedInjector {
  void injectShareInviteeLandingFragment(ShareInviteeLandingFragment shareInviteeLandingFragment);
}
