/*
 * Declares the one method a component uses to inject PremiseMoreOptionBottomDialog.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface PremiseMoreOptionBottomDialog_GeneratedInjector {
  void injectPremiseMoreOptionBottomDialog(PremiseMoreOptionBottomDialog premiseMoreOptionBottomDialog);
}
