/*
 * Hilt_MeterReadingResultFragment casts its component to this to inject the fragment.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingResultFragment_GeneratedInjector {
  void injectMeterReadingResultFragment(MeterReadingResultFragment meterReadingResultFragment);
}
