/*
 * Declares a single injection method that takes a PremiseSelectionPayTabFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PremiseSelectionPayTabFragment_GeneratedInjector {
  void injectPremiseSelectionPayTabFragment(
      PremiseSelectionPayTabFragment premiseSelectionPayTabFragment);
}
