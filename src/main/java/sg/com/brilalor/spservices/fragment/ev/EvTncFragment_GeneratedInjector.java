/*
 * Declares the call that injects dependencies into an EvTncFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvTncFragment_GeneratedInjector {
  void injectEvTncFragment(EvTncFragment EvTncFragment);
}
