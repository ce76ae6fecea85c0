package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_MfaAuthenticationFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface MfaAuthenticationFragment_GeneratedInjector {
  void injectMfaAuthenticationFragment(MfaAuthenticationFragment mfaAuthenticationFragment);
}
