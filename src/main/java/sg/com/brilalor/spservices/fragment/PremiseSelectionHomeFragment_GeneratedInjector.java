/*
 * Declares a single injection method that takes a PremiseSelectionHomeFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PremiseSelectionHomeFragment_GeneratedInjector {
  void injectPremiseSelectionHomeFragment(PremiseSelectionHomeFragment premiseSelectionHomeFragment);
}
