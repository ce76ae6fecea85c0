/*
 * Declares one method that injects dependencies into a TaltaniaRewardDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaRewardDetailsFragment_GeneratedInjector {
    public void injectTaltaniaRewardDetailsFragment(TaltaniaRewardDetailsFragment fragment);
}
