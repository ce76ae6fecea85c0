/*
 * Declares the one call through which a component fills GreenUpTierInfoFragment's injected
 * members.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpTierInfoFragment_GeneratedInjector {
    public void injectGreenUpTierInfoFragment(GreenUpTierInfoFragment fragment);
}
