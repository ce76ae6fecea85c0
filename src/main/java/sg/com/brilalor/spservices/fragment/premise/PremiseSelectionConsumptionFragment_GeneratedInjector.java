/*
 * Declares the single method through which a component injects
 * PremiseSelectionConsumptionFragment.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface PremiseSelectionConsumptionFragment_GeneratedInjector {
  void injectPremiseSelectionConsumptionFragment(PremiseSelectionConsumptionFragment premiseSelectionConsumptionFragment);
}
