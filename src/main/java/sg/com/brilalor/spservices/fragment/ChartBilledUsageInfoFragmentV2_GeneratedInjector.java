/*
 * Declares the one method that injects a ChartBilledUsageInfoFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ChartBilledUsageInfoFragmentV2_GeneratedInjector {
  void injectChartBilledUsageInfoFragmentV2(
      ChartBilledUsageInfoFragmentV2 chartBilledUsageInfoFragmentV2);
}
