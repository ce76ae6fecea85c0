/*
 * Declares a single injection method that takes a PremiseFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PremiseFragment_GeneratedInjector {
  void injectPremiseFragment(PremiseFragment premiseFragment);
}
