/*
 * Declares the one method that injects a ChartEstimatedUsageInfoFragment's dependencies into the
 * instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ChartEstimatedUsageInfoFragment_GeneratedInjector {
  void injectChartEstimatedUsageInfoFragment(
      ChartEstimatedUsageInfoFragment chartEstimatedUsageInfoFragment);
}
