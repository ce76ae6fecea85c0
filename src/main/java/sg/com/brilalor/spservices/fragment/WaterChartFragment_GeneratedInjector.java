package sg.com.brilalor.spservices.fragment;

/**
 * Entry point that populates the injected members of a WaterChartFragment.
 */
public interface WaterChartFragment_GeneratedInjector {
  void injectWaterChartFragment(WaterChartFragment waterChartFragment);
}
