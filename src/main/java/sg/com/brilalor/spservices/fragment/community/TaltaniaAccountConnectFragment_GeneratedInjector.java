/*
 * Declares the single injection method for a TaltaniaAccountConnectFragment instance.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaAccountConnectFragment_GeneratedInjector {
    public void injectTaltaniaAccountConnectFragment(TaltaniaAccountConnectFragment fragment);
}
