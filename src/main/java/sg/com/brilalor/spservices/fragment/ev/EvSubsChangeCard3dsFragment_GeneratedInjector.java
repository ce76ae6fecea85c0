/*
 * Declares the call that injects dependencies into an EvSubsChangeCard3dsFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvSubsChangeCard3dsFragment_GeneratedInjector {
  void injectEvSubsChangeCard3dsFragment(EvSubsChangeCard3dsFragment EvSubsChangeCard3dsFragment);
}
