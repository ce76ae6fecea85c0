package sg.com.brilalor.spservices.fragment.meterreading;

/**
 * Single method that injects members into the given MeterScanFragment instance.
 */
public interface MeterScanFragment_GeneratedInjector {
  void injectMeterScanFragment(MeterScanFragment meterScanFragment);
}
