/*
 * Declares the one method that injects an ElectricityConsumptionChartFragment's dependencies into
 * the instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ElectricityConsumptionChartFragment_GeneratedInjector {
  void injectElectricityConsumptionChartFragment(
      ElectricityConsumptionChartFragment electricityConsumptionChartFragment);
}
