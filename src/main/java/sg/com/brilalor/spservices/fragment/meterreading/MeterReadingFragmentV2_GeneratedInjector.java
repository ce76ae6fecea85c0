/*
 * Injection entry point Hilt uses to fill a MeterReadingFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingFragmentV2_GeneratedInjector {
  void injectMeterReadingFragmentV2(MeterReadingFragmentV2 meterReadingFragmentV2);
}
