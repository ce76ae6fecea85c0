package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_MfaVerifyRecoveryCodeFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface MfaVerifyRecoveryCodeFragment_GeneratedInjector {
  void injectMfaVerifyRecoveryCodeFragment(MfaVerifyRecoveryCodeFragment mfaVerifyRecoveryCodeFragment);
}
