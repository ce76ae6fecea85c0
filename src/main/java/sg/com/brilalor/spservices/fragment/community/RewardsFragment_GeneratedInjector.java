package sg.com.brilalor.spservices.fragment.community;

/**
 * Hilt_RewardsFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
