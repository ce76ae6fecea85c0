package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahOnboardingFragment.
 */
public interface TengahOnboardingFragment_GeneratedInjector {
  void injectTengahOnboardingFragment(TengahOnboardingFragment tengahOnboardingFragment);
}
