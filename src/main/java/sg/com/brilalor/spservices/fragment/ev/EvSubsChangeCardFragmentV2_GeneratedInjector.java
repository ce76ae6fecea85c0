/*
 * Declares the call that injects dependencies into an EvSubsChangeCardFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvSubsChangeCardFragmentV2_GeneratedInjector {
  void injectEvSubsChangeCardFragmentV2(EvSubsChangeCardFragmentV2 EvSubsChangeCardFragmentV2);
}
