/*
 * Declares the call that injects dependencies into a ChargingTypesFilterFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface ChargingTypesFilterFragmentV2_GeneratedInjector {
  void injectChargingTypesFilterFragmentV2(
      ChargingTypesFilterFragmentV2 ChargingTypesFilterFragmentV2);
}
