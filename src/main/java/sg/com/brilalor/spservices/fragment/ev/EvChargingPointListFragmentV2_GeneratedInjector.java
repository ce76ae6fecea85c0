/*
 * Declares the call that injects dependencies into an EvChargingPointListFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvChargingPointListFragmentV2_GeneratedInjector {
  void injectEvChargingPointListFragmentV2(
      EvChargingPointListFragmentV2 EvChargingPointListFragmentV2);
}
