/*
 * Declares the call that injects dependencies into an EvSubsSignUpCheckoutFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvSubsSignUpCheckoutFragmentV2_GeneratedInjector {
  void injectEvSubsSignUpCheckoutFragmentV2(
      EvSubsSignUpCheckoutFragmentV2 EvSubsSignUpCheckoutFragmentV2);
}
