/*
 * Declares the call that injects dependencies into an EvSubscription3dsFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvSubscription3dsFragment_GeneratedInjector {
  void injectEvSubscription3dsFragment(EvSubscription3dsFragment EvSubscription3dsFragment);
}
