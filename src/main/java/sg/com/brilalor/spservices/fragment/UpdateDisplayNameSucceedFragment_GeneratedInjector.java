/*
 * Declares a single injection method that takes an UpdateDisplayNameSucceedFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateDisplayNameSucceedFragment_GeneratedInjector {
  void injectUpdateDisplayNameSucceedFragment(
      UpdateDisplayNameSucceedFragment updateDisplayNameSucceedFragment);
}
