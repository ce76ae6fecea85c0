/*
 * Declares the single method that injects a TaltaniaTncFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaTncFragment_GeneratedInjector {
    public void injectTaltaniaTncFragment(TaltaniaTncFragment fragment);
}
