/*
 * Declares a single injection method that takes a SetupFingerprintFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SetupFingerprintFragment_GeneratedInjector {
  void injectSetupFingerprintFragment(SetupFingerprintFragment setupFingerprintFragment);
}
