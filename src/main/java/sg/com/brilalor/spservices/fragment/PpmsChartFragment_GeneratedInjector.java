/*
 * Declares a single injection method that takes a PpmsChartFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PpmsChartFragment_GeneratedInjector {
  void injectPpmsChartFragment(PpmsChartFragment ppmsChartFragment);
}
