/*
 * Declares a single injection method that takes a SelectUtilitiesFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SelectUtilitiesFragment_GeneratedInjector {
  void injectSelectUtilitiesFragment(SelectUtilitiesFragment selectUtilitiesFragment);
}
