/*
 * Declares a single injection method that takes a RedemptionBillsSelectionFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface RedemptionBillsSelectionFragment_GeneratedInjector {
  void injectRedemptionBillsSelectionFragment(
      RedemptionBillsSelectionFragment redemptionBillsSelectionFragment);
}
