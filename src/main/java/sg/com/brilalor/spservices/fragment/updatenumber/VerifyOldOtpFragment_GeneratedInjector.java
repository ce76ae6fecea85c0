package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Entry point that populates the injected members of a VerifyOldOtpFragment.
 */
public interface VerifyOldOtpFragment_GeneratedInjector {
  void injectVerifyOldOtpFragment(VerifyOldOtpFragment verifyOldOtpFragment);
}
