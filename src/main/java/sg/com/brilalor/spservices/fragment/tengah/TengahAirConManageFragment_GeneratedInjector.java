/*
 * Declares the one method a component uses to inject TengahAirConManageFragment.
 */
package sg.com.brilalor.spservices.fragment.tengah;

public interface TengahAirConManageFragment_GeneratedInjector {
  void injectTengahAirConManageFragment(TengahAirConManageFragment tengahAirConManageFragment);
}
