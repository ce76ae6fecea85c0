/*
 * Declares a single injection method that takes a SetupBiometricFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SetupBiometricFragment_GeneratedInjector {
  void injectSetupBiometricFragment(SetupBiometricFragment setupBiometricFragment);
}
