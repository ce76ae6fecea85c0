/*
 * Declares a single injection method that takes an OpenAccountWebViewFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface OpenAccountWebViewFragment_GeneratedInjector {
  void injectOpenAccountWebViewFragment(OpenAccountWebViewFragment openAccountWebViewFragment);
}
