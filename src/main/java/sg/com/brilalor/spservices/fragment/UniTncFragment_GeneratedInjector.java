/*
 * Declares a single injection method that takes a UniTncFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UniTncFragment_GeneratedInjector {
  void injectUniTncFragment(UniTncFragment uniTncFragment);
}
