/*
 * Declares the call that injects dependencies into a ConfirmChargeFragmentV3.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface ConfirmChargeFragmentV3_GeneratedInjector {
  void injectConfirmChargeFragmentV3(ConfirmChargeFragmentV3 ConfirmChargeFragmentV3);
}
