/*
 * Declares the one method a component uses to inject PremiseSelectionTabFragment.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface PremiseSelectionTabFragment_GeneratedInjector {
  void injectPremiseSelectionTabFragment(PremiseSelectionTabFragment premiseSelectionTabFragment);
}
