/*
 * Hilt_MeterReadingFragmentV3 casts its component to this to inject the fragment.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingFragmentV3_GeneratedInjector {
  void injectMeterReadingFragmentV3(MeterReadingFragmentV3 meterReadingFragmentV3);
}
