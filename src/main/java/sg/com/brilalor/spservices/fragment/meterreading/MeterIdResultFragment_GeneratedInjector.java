/*
 * Injection entry point Hilt uses to fill a MeterIdResultFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

public interface MeterIdResultFragment_GeneratedInjector {
  void injectMeterIdResultFragment(MeterIdResultFragment meterIdResultFragment);
}
