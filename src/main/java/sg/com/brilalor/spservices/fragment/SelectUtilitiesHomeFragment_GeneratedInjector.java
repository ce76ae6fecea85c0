/*
 * Declares a single injection method that takes a SelectUtilitiesHomeFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SelectUtilitiesHomeFragment_GeneratedInjector {
  void injectSelectUtilitiesHomeFragment(SelectUtilitiesHomeFragment selectUtilitiesHomeFragment);
}
