package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_MfaLandingFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface MfaLandingFragment_GeneratedInjector {
  void injectMfaLandingFragment(MfaLandingFragment mfaLandingFragment);
}
