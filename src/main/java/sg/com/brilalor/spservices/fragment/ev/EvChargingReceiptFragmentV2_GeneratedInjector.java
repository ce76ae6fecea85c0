/*
 * Declares the call that injects dependencies into an EvChargingReceiptFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvChargingReceiptFragmentV2_GeneratedInjector {
  void injectEvChargingReceiptFragmentV2(EvChargingReceiptFragmentV2 EvChargingReceiptFragmentV2);
}
