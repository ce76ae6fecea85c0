/*
 * Injection entry point Hilt uses to fill a MeterPhotoScanFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterPhotoScanFragment_GeneratedInjector {
  void injectMeterPhotoScanFragment(MeterPhotoScanFragment meterPhotoScanFragment);
}
