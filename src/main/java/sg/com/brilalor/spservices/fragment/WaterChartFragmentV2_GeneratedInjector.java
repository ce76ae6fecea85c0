package sg.com.brilalor.spservices.fragment;

/**
 * Entry point that populates the injected members of a WaterChartFragmentV2.
 */
public interface WaterChartFragmentV2_GeneratedInjector {
  void injectWaterChartFragmentV2(WaterChartFragmentV2 waterChartFragmentV2);
}
