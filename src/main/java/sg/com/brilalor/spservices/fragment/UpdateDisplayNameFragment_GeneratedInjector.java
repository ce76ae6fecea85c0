/*
 * Declares a single injection method that takes an UpdateDisplayNameFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateDisplayNameFragment_GeneratedInjector {
  void injectUpdateDisplayNameFragment(UpdateDisplayNameFragment updateDisplayNameFragment);
}
