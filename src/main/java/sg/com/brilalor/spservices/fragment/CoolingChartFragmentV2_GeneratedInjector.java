/*
 * Declares the one method that injects a CoolingChartFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CoolingChartFragmentV2_GeneratedInjector {
  void injectCoolingChartFragmentV2(CoolingChartFragmentV2 coolingChartFragmentV2);
}
