/*
 * Declares the one method that injects an AddCardFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface AddCardFragment_GeneratedInjector {
  void injectAddCardFragment(AddCardFragment addCardFragment);
}
