/*
 * Declares the one method that injects an ElectricChartFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ElectricChartFragment_GeneratedInjector {
  void injectElectricChartFragment(ElectricChartFragment electricChartFragment);
}
