/*
 * Declares a single injection method that takes a PobFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PobFragment_GeneratedInjector {
  void injectPobFragment(PobFragment pobFragment);
}
