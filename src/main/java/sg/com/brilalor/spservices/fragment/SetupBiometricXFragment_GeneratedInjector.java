/*
 * Declares a single injection method that takes a SetupBiometricXFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SetupBiometricXFragment_GeneratedInjector {
  void injectSetupBiometricXFragment(SetupBiometricXFragment setupBiometricXFragment);
}
