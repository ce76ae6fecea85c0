/*
 * Declares a single injection method that takes a SelectUtilitiesPayTabFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SelectUtilitiesPayTabFragment_GeneratedInjector {
  void injectSelectUtilitiesPayTabFragment(
      SelectUtilitiesPayTabFragment selectUtilitiesPayTabFragment);
}
