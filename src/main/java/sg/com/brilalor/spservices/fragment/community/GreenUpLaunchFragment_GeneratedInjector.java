/*
 * Declares the single method that injects dependencies into a GreenUpLaunchFragment.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpLaunchFragment_GeneratedInjector {
    public void injectGreenUpLaunchFragment(GreenUpLaunchFragment fragment);
}
