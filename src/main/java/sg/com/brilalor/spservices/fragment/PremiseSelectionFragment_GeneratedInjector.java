/*
 * Declares a single injection method that takes a PremiseSelectionFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PremiseSelectionFragment_GeneratedInjector {
  void injectPremiseSelectionFragment(PremiseSelectionFragment premiseSelectionFragment);
}
