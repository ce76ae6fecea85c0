/*
 * Declares the one method that injects a GasChartFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface GasChartFragmentV2_GeneratedInjector {
  void injectGasChartFragmentV2(GasChartFragmentV2 gasChartFragmentV2);
}
