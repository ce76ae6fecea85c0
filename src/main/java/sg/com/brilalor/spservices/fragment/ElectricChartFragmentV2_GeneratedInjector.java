/*
 * Declares the one method that injects an ElectricChartFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ElectricChartFragmentV2_GeneratedInjector {
  void injectElectricChartFragmentV2(ElectricChartFragmentV2 electricChartFragmentV2);
}
