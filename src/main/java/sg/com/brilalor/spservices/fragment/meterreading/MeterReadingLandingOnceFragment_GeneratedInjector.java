/*
 * Hilt_MeterReadingLandingOnceFragment casts its inherited component to this type to inject
 * itself.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingLandingOnceFragment_GeneratedInjector {
  void injectMeterReadingLandingOnceFragment(MeterReadingLandingOnceFragment meterReadingLandingOnceFragment);
}
