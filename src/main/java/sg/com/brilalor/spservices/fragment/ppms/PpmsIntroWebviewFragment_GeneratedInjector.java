/*
 * Declares the one method a dependency component uses to inject PpmsIntroWebviewFragment.
 */
package sg.com.brilalor.spservices.fragment.ppms;

public interface PpmsIntroWebviewFragment_GeneratedInjector {
  void injectPpmsIntroWebviewFragment(PpmsIntroWebviewFragment ppmsIntroWebviewFragment);
}
