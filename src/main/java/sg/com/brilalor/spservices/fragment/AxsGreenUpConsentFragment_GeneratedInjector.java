/*
 * Declares the one method that injects an AxsGreenUpConsentFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface AxsGreenUpConsentFragment_GeneratedInjector {
  void injectAxsGreenUpConsentFragment(AxsGreenUpConsentFragment axsGreenUpConsentFragment);
}
