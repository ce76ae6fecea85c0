/*
 * Declares a single injection method that takes a SoftUpdateFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SoftUpdateFragment_GeneratedInjector {
  void injectSoftUpdateFragment(SoftUpdateFragment softUpdateFragment);
}
