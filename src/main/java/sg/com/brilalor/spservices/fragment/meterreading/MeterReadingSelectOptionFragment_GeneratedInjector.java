/*
 * Hilt_MeterReadingSelectOptionFragment casts its component to this to inject the fragment.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingSelectOptionFragment_GeneratedInjector {
  void injectMeterReadingSelectOptionFragment(MeterReadingSelectOptionFragment meterReadingSelectOptionFragment);
}
