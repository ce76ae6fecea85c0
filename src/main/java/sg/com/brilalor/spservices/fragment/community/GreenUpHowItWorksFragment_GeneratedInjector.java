/*
 * Declares the one method that injects a GreenUpHowItWorksFragment's members.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpHowItWorksFragment_GeneratedInjector {
    public void injectGreenUpHowItWorksFragment(GreenUpHowItWorksFragment fragment);
}
