package sg.com.brilalor.spservices.fragment.community;

/**
 * Hilt_RewardsFiltersDialogFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface RewardsFiltersDialogFragment_GeneratedInjector {
  void injectRewardsFiltersDialogFragment(RewardsFiltersDialogFragment rewardsFiltersDialogFragment);
}
