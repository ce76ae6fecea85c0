/*
 * Declares the one method that injects a GasChartFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface GasChartFragment_GeneratedInjector {
  void injectGasChartFragment(GasChartFragment gasChartFragment);
}
