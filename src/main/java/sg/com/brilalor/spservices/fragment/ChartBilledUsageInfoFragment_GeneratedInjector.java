/*
 * Declares the one method that injects a ChartBilledUsageInfoFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ChartBilledUsageInfoFragment_GeneratedInjector {
  void injectChartBilledUsageInfoFragment(ChartBilledUsageInfoFragment chartBilledUsageInfoFragment);
}
