/*
 * Declares the call that injects dependencies into a ChargingPointDetailFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface ChargingPointDetailFragmentV2_GeneratedInjector {
  void injectChargingPointDetailFragmentV2(
      ChargingPointDetailFragmentV2 ChargingPointDetailFragmentV2);
}
