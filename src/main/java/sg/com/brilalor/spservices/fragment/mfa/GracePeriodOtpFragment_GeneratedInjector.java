package sg.com.brilalor.spservices.fragment.mfa;

/**
 * Hilt_GracePeriodOtpFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface GracePeriodOtpFragment_GeneratedInjector {
  void injectGracePeriodOtpFragment(GracePeriodOtpFragment gracePeriodOtpFragment);
}
