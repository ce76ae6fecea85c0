package sg.com.brilalor.spservices.fragment.onboarding;

/**
 * Entry point that populates the injected members of an OnboardingFragment.
 */
public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
