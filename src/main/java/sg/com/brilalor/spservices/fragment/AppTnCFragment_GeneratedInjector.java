/*
 * Declares the one method that injects an AppTnCFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface AppTnCFragment_GeneratedInjector {
  void injectAppTnCFragment(AppTnCFragment appTnCFragment);
}
