/*
 * Declares the call that injects dependencies into an EvSubsChangeCardResultFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvSubsChangeCardResultFragment_GeneratedInjector {
  void injectEvSubsChangeCardResultFragment(EvSubsChangeCardResultFragment EvSubsChangeCardResultFragment);
}
