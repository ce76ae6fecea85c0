/*
 * Declares a single injection method that takes a UniBalanceOptionsFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UniBalanceOptionsFragment_GeneratedInjector {
  void injectUniBalanceOptionsFragment(UniBalanceOptionsFragment uniBalanceOptionsFragment);
}
