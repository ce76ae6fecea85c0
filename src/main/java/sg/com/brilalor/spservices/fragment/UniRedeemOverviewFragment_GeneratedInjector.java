/*
 * Declares a single injection method that takes a UniRedeemOverviewFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UniRedeemOverviewFragment_GeneratedInjector {
  void injectUniRedeemOverviewFragment(UniRedeemOverviewFragment uniRedeemOverviewFragment);
}
