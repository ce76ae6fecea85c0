/*
 * Declares the one method that injects an EGiroLandingFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface EGiroLandingFragment_GeneratedInjector {
  void injectEGiroLandingFragment(EGiroLandingFragment eGiroLandingFragment);
}
