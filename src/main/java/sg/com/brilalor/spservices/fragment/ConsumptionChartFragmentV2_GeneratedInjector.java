/*
 * Declares the one method that injects a ConsumptionChartFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ConsumptionChartFragmentV2_GeneratedInjector {
  void injectConsumptionChartFragmentV2(ConsumptionChartFragmentV2 consumptionChartFragmentV2);
}
