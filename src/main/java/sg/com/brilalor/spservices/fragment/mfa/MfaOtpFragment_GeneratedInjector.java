package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_MfaOtpFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface MfaOtpFragment_GeneratedInjector {
  void injectMfaOtpFragment(MfaOtpFragment mfaOtpFragment);
}
