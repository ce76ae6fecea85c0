/*
 * Injection entry point Hilt uses to fill a MeterReadingAgreementFragment's dependencies, nothing
 * more.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterReadingAgreementFragment_GeneratedInjector {
  void injectMeterReadingAgreementFragment(MeterReadingAgreementFragment meterReadingAgreementFragment);
}
