/*
 * Declares the one method through which a TaltaniaRewardsFragment gets injected.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaRewardsFragment_GeneratedInjector {
    public void injectTaltaniaRewardsFragment(TaltaniaRewardsFragment fragment);
}
