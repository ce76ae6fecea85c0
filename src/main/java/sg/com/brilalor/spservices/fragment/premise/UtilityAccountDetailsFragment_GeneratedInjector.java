/*
 * Declares the one method a component uses to inject UtilityAccountDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface UtilityAccountDetailsFragment_GeneratedInjector {
  void injectUtilityAccountDetailsFragment(UtilityAccountDetailsFragment utilityAccountDetailsFragment);
}
