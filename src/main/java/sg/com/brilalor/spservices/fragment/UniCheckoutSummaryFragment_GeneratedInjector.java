/*
 * Declares a single injection method that takes a UniCheckoutSummaryFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UniCheckoutSummaryFragment_GeneratedInjector {
  void injectUniCheckoutSummaryFragment(UniCheckoutSummaryFragment uniCheckoutSummaryFragment);
}
