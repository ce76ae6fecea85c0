/*
 * Declares one method that injects a GreenUpOnboardingReadyFragment's members.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpOnboardingReadyFragment_GeneratedInjector {
    public void injectGreenUpOnboardingReadyFragment(GreenUpOnboardingReadyFragment fragment);
}
