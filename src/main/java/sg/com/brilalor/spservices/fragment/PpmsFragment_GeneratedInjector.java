/*
 * Declares a single injection method that takes a PpmsFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PpmsFragment_GeneratedInjector {
  void injectPpmsFragment(PpmsFragment ppmsFragment);
}
