package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_RecoveryCodeFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface RecoveryCodeFragment_GeneratedInjector {
  void injectRecoveryCodeFragment(RecoveryCodeFragment recoveryCodeFragment);
}
