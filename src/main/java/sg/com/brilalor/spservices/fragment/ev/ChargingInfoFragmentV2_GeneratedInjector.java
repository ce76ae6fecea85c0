/*
 * Declares the call that injects dependencies into a ChargingInfoFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface ChargingInfoFragmentV2_GeneratedInjector {
  void injectChargingInfoFragmentV2(ChargingInfoFragmentV2 ChargingInfoFragmentV2);
}
