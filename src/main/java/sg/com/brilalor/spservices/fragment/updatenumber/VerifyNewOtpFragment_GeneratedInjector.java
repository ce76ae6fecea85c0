package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Hilt_VerifyNewOtpFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface VerifyNewOtpFragment_GeneratedInjector {
  void injectVerifyNewOtpFragment(VerifyNewOtpFragment verifyNewOtpFragment);
}
