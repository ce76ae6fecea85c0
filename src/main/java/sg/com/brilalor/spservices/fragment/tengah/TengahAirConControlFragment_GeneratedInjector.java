/*
 * Declares the one method a component uses to inject TengahAirConControlFragment.
 */
package sg.com.brilalor.spservices.fragment.tengah;

public interface TengahAirConControlFragment_GeneratedInjector {
  void injectTengahAirConControlFragment(TengahAirConControlFragment tengahAirConControlFragment);
}
