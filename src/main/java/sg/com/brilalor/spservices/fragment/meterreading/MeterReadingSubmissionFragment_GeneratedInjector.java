package sg.com.brilalor.spservices.fragment.meterreading;

/**
 * Entry point that populates the injected members of a MeterReadingSubmissionFragment.
 */
public interface MeterReadingSubmissionFragment_GeneratedInjector {
  void injectMeterReadingSubmissionFragment(MeterReadingSubmissionFragment meterReadingSubmissionFragment);
}
