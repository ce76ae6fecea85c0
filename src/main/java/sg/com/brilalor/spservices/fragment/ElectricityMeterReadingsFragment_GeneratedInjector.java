/*
 * Declares the one method that injects an ElectricityMeterReadingsFragment's dependencies into the
 * instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ElectricityMeterReadingsFragment_GeneratedInjector {
  void injectElectricityMeterReadingsFragment(
      ElectricityMeterReadingsFragment electricityMeterReadingsFragment);
}
