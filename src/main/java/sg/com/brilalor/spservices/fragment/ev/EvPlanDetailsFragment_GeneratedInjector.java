/*
 * Declares the call that injects dependencies into an EvPlanDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvPlanDetailsFragment_GeneratedInjector {
  void injectEvPlanDetailsFragment(EvPlanDetailsFragment EvPlanDetailsFragment);
}
