/*
 * Declares the single method that injects a ClaimedRewardsFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface ClaimedRewardsFragment_GeneratedInjector {
    public void injectClaimedRewardsFragment(ClaimedRewardsFragment fragment);
}
