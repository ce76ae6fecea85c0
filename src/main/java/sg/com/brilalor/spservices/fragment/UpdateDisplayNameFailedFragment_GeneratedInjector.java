/*
 * Declares a single injection method that takes an UpdateDisplayNameFailedFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateDisplayNameFailedFragment_GeneratedInjector {
  void injectUpdateDisplayNameFailedFragment(
      UpdateDisplayNameFailedFragment updateDisplayNameFailedFragment);
}
