/*
 * Declares one injection method taking the GreenUpOnboardingJoiningFragment to fill.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpOnboardingJoiningFragment_GeneratedInjector {
    public void injectGreenUpOnboardingJoiningFragment(GreenUpOnboardingJoiningFragment fragment);
}
