/*
 * Declares the single method through which a GreenUpOnboardingLinkAccountFragment receives its
 * dependencies.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpOnboardingLinkAccountFragment_GeneratedInjector {
    public void injectGreenUpOnboardingLinkAccountFragment(GreenUpOnboardingLinkAccountFragment fragment);
}
